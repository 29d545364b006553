/*
 * Binds one video item per path into a RecyclerView, loading each path into a VideoPlayerView with
 * the image container hidden. setVideoPaths replaces the list and rebinds all items; one path uses
 * a full-width layout, and several paths get items 85% of the window width. Every bound holder is
 * remembered so releaseVideo can stop and free each player and cancel its updates and scope.
 * Tapping a video passes its path to the constructor callback.
 */
package com.sp.shuftipro_sdk.adapters

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.VideoPlayerView
import kotlinx.coroutines.cancel

private val TAG = "VideoSliderAdapter"
class VideoSliderAdapter(private val activity: Activity,private  val onZoomVideoItemClick : (path : String)->Unit) :
    RecyclerView.Adapter<VideoSliderAdapter.ViewHolder>() {

    /**
     * Holders are only ever added here, never removed; releaseVideo walks this list, so it must
     * hold every holder that may own a player.
     */
    private val viewHolders = arrayListOf<ViewHolder>()
    private var paths = listOf<String>()

    /**
     * On API 30 and above, the left and right system-bar insets are subtracted from the window
     * bounds; older versions use the display's full pixel width. For example, a width of 1080 px
     * gives an item 918 px wide.
     */
    private fun setWidth(activity: Activity, view: View) {
        val width: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
            width =
                windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
        }
        view.layoutParams.width = (width * 0.85).toInt()
        view.requestLayout()
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 selects the full-width layout in onCreateViewHolder, and it applies only
        // when exactly one path exists.
        return if (paths.size == 1) 1 else 0
    }

    fun releaseVideo() {
        viewHolders.forEach { holder ->
            try {
                val player = holder.videoPreview
                player.mediaPlayer?.stop()
                player.mediaPlayer?.release()
                player.mediaPlayer = null
                player.progressUpdater?.let { player.handler.removeCallbacks(it) }
                player.playerScope?.cancel()
            } catch (ex: Exception) {
                SPUtils.logException(ex, TAG)
            }
        }
    }

    fun setVideoPaths(list: List<String>) {
        this.paths = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Recycled holders are rebound many times, and this check keeps each one listed only once.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder)
        }
        if (paths.size > 1) {
            setWidth(activity, holder.mainContainer)
        }
        holder.imagePreviewContainer.visibility = View.GONE
        holder.videoPreviewContainer.visibility = View.VISIBLE
        holder.videoPreview.setVideoPath(paths[position])
        holder.videoPreview.setOnClickListener {
            onZoomVideoItemClick(paths[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == 1) R.layout.slider_item_full_width else R.layout.slider_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainContainer: ConstraintLayout = view.findViewById(R.id.mainContainer)
        val imagePreviewContainer: RelativeLayout = view.findViewById(R.id.doc_preview_txt_rl)
        val videoPreviewContainer: ConstraintLayout = view.findViewById(R.id.video_container)
        val videoPreview: VideoPlayerView = view.findViewById(R.id.sliderVideoPreview)
    }
}
