/*
 * A RecyclerView adapter that shows bitmaps as slides, each with a zoom label placed just above
 * the bottom edge of the drawn image. setImages replaces the list and refreshes the view. A single
 * image gets view type 1 and a full-width layout. With several images, each item's container is
 * set to 85% of the window width. The label's margin is computed in a posted block, after the
 * image view has real dimensions, and tapping the label passes that slide's bitmap to
 * onZoomItemClick.
 */
package com.sp.shuftipro_sdk.adapters

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.R
import kotlin.math.min

private const val TAG = "SliderAdapter"

class SliderAdapter(
    private val activity: Activity,
    private val zoomTranslation: String,
    private val isTestFaceService: Boolean? = false,
    private val onZoomItemClick: (image: Bitmap) -> Unit) : RecyclerView.Adapter<SliderAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById<ImageView>(R.id.iv_resultImage)
        val tvZoom: TextView = view.findViewById<TextView>(R.id.tv_zoomableImage)
        val mainContainer = view.findViewById<ConstraintLayout>(R.id.mainContainer)
        val imagePreviewContainer = view.findViewById<RelativeLayout>(R.id.doc_preview_txt_rl)
        val videoPreviewContainer = view.findViewById<ConstraintLayout>(R.id.video_container)
    }

    /**
     * On API 30 and above, the usable width is the window bounds minus the left and right
     * system-bar insets. Older versions use the display's widthPixels. For example, 1080 px gives
     * a container width of 918 px.
     */
    private fun setWidth(activity: Activity, view: View) {
        val width: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30 and above
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            width = windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            // Older API levels
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
        }

        // Set width to 85% of screen width
        view.layoutParams.width = (width * 0.85).toInt()
        view.requestLayout()
    }

    /**
     * The list is empty until setImages is called, so no slides are shown before then.
     */
    private var images = listOf<Bitmap>()

    override fun getItemCount(): Int = images.size

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the size of the whole list, not on the position, so one image
        // yields type 1 and any other count yields 0.
        return if (images.size == 1) 1 else 0 // 1 for full width, 0 for normal
    }

    fun setImages(list: List<Bitmap>) {
        this.images = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (images.size > 1){
            setWidth(activity, holder.mainContainer)
        }else {
            // This only runs for a single image: the test-face case stretches the image to its
            // parent's height and fits it centered.
            if (isTestFaceService == true){
                holder.img.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                holder.img.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        holder.imagePreviewContainer.visibility = View.VISIBLE
        holder.videoPreviewContainer.visibility = View.GONE

        val currentImage = images[position]

        if (currentImage != null) {
            // The label stays hidden until the posted block has set its margin, so it is never
            // seen at an old position.
            holder.tvZoom.visibility = View.GONE
            holder.img.setImageBitmap(currentImage)
            holder.tvZoom.text = zoomTranslation
            // Position the zoom label once the image view has been laid out
            holder.img.post {
                val imageViewHeight = holder.img.height
                val imageViewWidth = holder.img.width

                // The scale is the smaller of the two ratios, which is how the bitmap fits inside
                // the view. For a 900x1200 view and an 1800x1200 bitmap, the ratios are 0.5 and
                // 1.0, so the scale is 0.5 and the visible height is 600.
                images[position]?.let { bitmap ->
                    val scaleFactor = min(imageViewWidth.toFloat() / bitmap.width, imageViewHeight.toFloat() / bitmap.height)

                    // Height of the bitmap as drawn inside the image view
                    val visibleHeight = (bitmap.height.toFloat() * scaleFactor).toInt()

                    val textView = holder.tvZoom

                    val deviceDensity =
                        activity.resources.displayMetrics.density

                    // Here dp is converted to pixels, 16 dp or 20 dp for a single image. At a
                    // density of 2.0, that gives 32 or 40 px.
                    var padding = (16 * deviceDensity).toInt()

                    if (images.size == 1){
                        padding = (20 * deviceDensity).toInt()
                    }

                    (textView.layoutParams as RelativeLayout.LayoutParams).apply {
                        // Half the unused height is the empty band below a vertically centered
                        // image. For example, (1200-600)/2 + 32 = 332 px, which puts the label 32
                        // px inside the image's bottom edge.
                        bottomMargin = (imageViewHeight - visibleHeight) / 2 + padding

                        // Assigning the params back makes the view lay out again with the new
                        // margin.
                        textView.layoutParams = this

                        textView.invalidate()

                    }

                    holder.tvZoom.visibility = View.VISIBLE
                }

            }

            holder.tvZoom.setDebouncedClickListener(1000) {
                // The bitmap is read from `images` when the tap happens, by the position captured
                // at bind time.
                images[position]?.let { onZoomItemClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            1 -> R.layout.slider_item_full_width
            else -> R.layout.slider_item
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }
}
