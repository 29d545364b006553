/*
 * Runnable that copies the media player's current position into the view's seek bar and then
 * reposts itself on the view's handler every 500 ms.
 */
package app.support;

import android.media.MediaPlayer;

import com.sp.shuftipro_sdk.utilities.VideoPlayerView;

/* ── Progress updater Runnable ─────────────────────────────────────────────────── */
public final class ProgressUpdater implements Runnable {
    public final VideoPlayerView videoPlayer;

    public ProgressUpdater(VideoPlayerView videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void run() {
        VideoPlayerView vp = videoPlayer;
        MediaPlayer mediaPlayer = vp.mediaPlayer;
        // Returning here without reposting ends the update chain once the player is null.
        if (mediaPlayer == null) return;
        vp.seekBar.setProgress(mediaPlayer.getCurrentPosition());
        vp.handler.postDelayed(this, 500L);
    }
}
