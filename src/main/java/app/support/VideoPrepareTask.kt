/*
 * Connects a MediaPlayer to a VideoPlayerView surface and prepares it asynchronously. The
 * companion callbacks then size the video, start playback and drive the seek bar. Both callbacks
 * remove any earlier progress updater from the view's handler, so a stale one is not left queued.
 */
package app.support

import android.media.MediaPlayer
import android.view.View
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.utilities.VideoPlayerView

class VideoPrepareTask(
    private val player: MediaPlayer,
    private val view: VideoPlayerView
) {
    fun prepare() {
        player.setSurface(view.surface)

        // Listeners are registered before prepareAsync so the prepared callback cannot be missed.
        player.setOnPreparedListener { mp ->
            onPrepared(view, player, mp)
        }

        player.setOnCompletionListener { mp ->
            onCompletion(view, player, mp)
        }

        player.prepareAsync()
    }

    companion object {
        fun onPrepared(view: VideoPlayerView, player: MediaPlayer, mp: android.media.MediaPlayer) {
            // MediaPlayer reports duration in milliseconds, and that value becomes the seek bar's
            // range.
            view.seekBar.max = mp.duration
            if (view.showControls) {
                view.playPauseButton.setImageResource(R.drawable.sp_ic_video_play)
                view.playPauseButton.setPaddingDp(6)
                view.controlBar.visibility = View.VISIBLE
            }
            // Sizing is posted to the texture view's queue and reads the video dimensions, which
            // are known once preparation has finished.
            view.textureView.post { updateVideoSize(view, mp) }
            player.start()
            view.progressUpdater?.let { view.handler.removeCallbacks(it) }
            view.progressUpdater = ProgressUpdater(view)
            view.handler.post(view.progressUpdater!!)
        }

        fun onCompletion(view: VideoPlayerView, player: MediaPlayer, mp: android.media.MediaPlayer) {
            view.playPauseButton.setImageResource(R.drawable.ic_video_play)
            view.playPauseButton.setPaddingDp(0)
            view.seekBar.progress = 0
            // Rewinds so the next play starts from the beginning.
            player.seekTo(0)
            view.progressUpdater?.let { view.handler.removeCallbacks(it) }
        }

        private fun updateVideoSize(view: VideoPlayerView, player: MediaPlayer) {
            val videoWidth = player.videoWidth
            val videoHeight = player.videoHeight
            if (view.fitToView) {
                view.scaleToFit(videoWidth, videoHeight)
            } else {
                view.scaleToFill(videoWidth, videoHeight)
            }
        }
    }
}
