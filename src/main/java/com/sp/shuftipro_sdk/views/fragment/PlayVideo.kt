package com.sp.shuftipro_sdk.views.fragment

import android.widget.Toast
import com.sp.shuftipro_sdk.utilities.VideoPlayerView
import java.io.File

/**
 * Handles video playback.
 * Checks if video file exists before playing.
 * Shows error toast if file not found.
 *
 * @param path Local file path of the video to play
 * @param videoView View that plays the video
 */
internal suspend fun UploadFragment.playVideo(path: String, videoView: VideoPlayerView) {
    val videoFile = File(path)

    // Validate video file exists
    if (!videoFile.exists()) {
        // A missing file shows a short toast and leaves videoView untouched.
        Toast.makeText(activity, "Video file not found!", Toast.LENGTH_SHORT).show()
        return
    }

    // Reached only when the file exists at the time of the check.
    videoView.setVideoPath(path)
}
