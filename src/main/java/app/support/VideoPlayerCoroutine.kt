package app.support

import android.net.Uri
import com.sp.shuftipro_sdk.utilities.VideoPlayerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the view's video file as the media player's data source, then
 * prepares it on the main thread. Errors are ignored.
 */
suspend fun prepareVideo(view: VideoPlayerView) {
    try {
        // With a null mediaPlayer, nothing happens.
        view.mediaPlayer?.apply {
            setDataSource(view.context, Uri.fromFile(File(view.videoPath ?: "")))

            // setDataSource runs on the caller's dispatcher, and only prepareAsync is switched to
            // the main thread.
            withContext(Dispatchers.Main) {
                prepareAsync()
            }
        }
    } catch (ex: Exception) {
    }
}
