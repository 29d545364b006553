/*
 * A FrameLayout that plays a video from a file path on a TextureView, with optional rounded
 * corners and a control bar holding a play/pause button and a seek bar. Playback needs both a path
 * and a surface, so whichever of setVideoPath and onSurfaceTextureAvailable runs second creates a
 * new MediaPlayer and launches prepareVideo on an IO coroutine scope. The play/pause click starts
 * or pauses the player and posts a ProgressUpdater on the main-thread handler. ProgressUpdater,
 * VideoSeekListener and prepareVideo each receive this view and work through its internal fields.
 * Detaching from the window stops the updater, cancels the scope and releases the player.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.cardview.widget.CardView

import com.sp.shuftipro_sdk.R

import app.support.setPaddingDp
import app.support.ProgressUpdater
import app.support.prepareVideo
import app.support.VideoSeekListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    internal val textureView: TextureView
    internal val playPauseButton: ImageView
    @JvmField
    internal val seekBar: SeekBar
    internal val controlBar: View
    internal var videoPath: String? = null
    internal var showControls: Boolean = false
    internal var fitToView: Boolean = false

    /**
     * Null until both a path and a surface exist, and reset to null on detach, so every use goes
     * through a null check.
     */
    @JvmField
    internal var mediaPlayer: MediaPlayer? = null
    internal var surface: Surface? = null
    @JvmField
    internal val handler = Handler(Looper.getMainLooper())
    internal var progressUpdater: ProgressUpdater? = null
    /**
     * Assigned only when a player is created, so reading it earlier would throw;
     * onDetachedFromWindow checks isInitialized first.
     */
    internal lateinit var playerScope: CoroutineScope


    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)

        textureView = findViewById(R.id.custom_texture_view)
        playPauseButton = findViewById(R.id.custom_play_pause)
        seekBar = findViewById(R.id.custom_seekbar)
        controlBar = findViewById(R.id.control_bar)
        val cardView: CardView = findViewById(R.id.videoCard)

        // Apply styled attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayerView)
        // All three attributes fall back to off, meaning square corners, hidden controls and
        // fitToView false, when the layout does not set them.
        val cornerRadius = a.getDimension(R.styleable.VideoPlayerView_cornerRadius, 0f)
        showControls = a.getBoolean(R.styleable.VideoPlayerView_showControls, false)
        fitToView = a.getBoolean(R.styleable.VideoPlayerView_fitToView, false)
        a.recycle()

        cardView.radius = cornerRadius
        // Clips the video texture to the card's rounded outline so the cornerRadius also applies
        // to the playing video.
        cardView.clipToOutline = true

        controlBar.visibility = if (showControls) View.VISIBLE else View.GONE

        textureView.surfaceTextureListener = this

        setupListeners()
    }

    private fun setupListeners() {
        playPauseButton.setOnClickListener {
            val player = mediaPlayer ?: return@setOnClickListener
            if (player.isPlaying) {
                player.pause()
                playPauseButton.setImageResource(R.drawable.ic_video_play)
                playPauseButton.setPaddingDp(0)
                return@setOnClickListener
            }
            // Restart from the beginning once playback has reached the end
            if (player.currentPosition >= player.duration) {
                player.seekTo(0)
            }
            player.start()
            // Removes any updater that is still posted before posting a new one, so repeated play
            // taps leave only one progress loop on the handler.
            progressUpdater?.let { handler.removeCallbacks(it) }
            val updater = ProgressUpdater(this)
            progressUpdater = updater
            handler.post(updater)
            playPauseButton.setImageResource(R.drawable.sp_ic_video_play)
            playPauseButton.setPaddingDp(6)
        }
        seekBar.setOnSeekBarChangeListener(VideoSeekListener(this))
    }

    // Scales the texture so the whole video fits inside the view, keeping its aspect ratio
    fun scaleToFit(videoWidth: Int, videoHeight: Int) {
        val viewWidth = textureView.width
        val viewHeight = textureView.height
        // Skips scaling until both the view is laid out and the video size is known, which also
        // avoids dividing by zero.
        if (videoWidth != 0 && videoHeight != 0 && viewWidth != 0 && viewHeight != 0) {
            val videoRatio = videoWidth.toFloat() / videoHeight
            val viewRatio = viewWidth.toFloat() / viewHeight
            var scaleX = 1f
            val scaleY: Float
            // TextureView stretches the frame to the view by default, so the wider axis is shrunk
            // back; for a 1920x1080 video (ratio 1.78) in a 1000x1000 view, scaleY = 1 / 1.78 =
            // 0.5625, giving a centred band 562 px tall.
            if (videoRatio > viewRatio) {
                scaleY = viewRatio / videoRatio
            } else {
                scaleY = 1f
                scaleX = videoRatio / viewRatio
            }
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
            textureView.setTransform(matrix)
            textureView.invalidate()
        }
    }

    // Scales the texture so the video fills the whole view, cropping the overflow
    fun scaleToFill(videoWidth: Int, videoHeight: Int) {
        val viewWidth = textureView.width
        val viewHeight = textureView.height
        if (videoWidth != 0 && videoHeight != 0 && viewWidth != 0 && viewHeight != 0) {
            val viewRatio = viewWidth.toFloat() / viewHeight
            val videoRatio = videoWidth.toFloat() / videoHeight
            var scaleX = 1f
            val scaleY: Float
            // With the same 1920x1080 video in a 1000x1000 view, scaleX = 1.78 / 1 = 1.78, so the
            // frame is 1778 px wide and the sides are cropped around the centre pivot.
            if (videoRatio > viewRatio) {
                scaleY = 1f
                scaleX = videoRatio / viewRatio
            } else {
                scaleY = viewRatio / videoRatio
            }
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
            textureView.setTransform(matrix)
            textureView.invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressUpdater?.let { handler.removeCallbacks(it) }
        progressUpdater = null
        // Cancels the coroutine scope so a running prepareVideo call does not keep working on a
        // player that is released on the next line.
        if (::playerScope.isInitialized) playerScope.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Kept in a field so a later setVideoPath call can start playback without waiting for a
        // new surface.
        this.surface = Surface(surface)

        // Non-opaque so the areas left uncovered by the scaleToFit transform show what is behind
        // the view.
        textureView.isOpaque = false

        // Check if media is already present and initialize it
        if (this.videoPath != null) {
            try {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                // SupervisorJob keeps one failing child from cancelling the whole scope, and
                // Dispatchers.IO runs prepareVideo off the main thread.
                playerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                playerScope.launch { prepareVideo(this@VideoPlayerView) }
            } catch (e: Exception) {
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {

        // Detaches the player before the Surface is released so it does not render into a released
        // surface; returning true lets TextureView release the SurfaceTexture itself.
        mediaPlayer?.setSurface(null)
        this.surface?.release()
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    fun setFitToView(fitToScreen: Boolean) {
        // Only stores the flag and does not rescale a video that is already shown.
        this.fitToView = fitToScreen
    }

    fun setShowControls(showCtr: Boolean) {
        this.showControls = showCtr
        controlBar.visibility = if (this.showControls) View.VISIBLE else View.GONE
    }

    fun setVideoPath(path: String) {
        this.videoPath = path
        // Now trigger the playback
        if (this.surface != null) {
            try {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                playerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                playerScope.launch { prepareVideo(this@VideoPlayerView) }
            } catch (e: Exception) {
            }
        }
    }


}
