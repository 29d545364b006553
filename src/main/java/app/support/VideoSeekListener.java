/*
 * Seeks the view's media player to the seek bar position, but only when the user drags the bar.
 * Progress set from code, such as by ProgressUpdater, is ignored through the fromUser flag.
 */
package app.support;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.sp.shuftipro_sdk.utilities.VideoPlayerView;

/* ── SeekBar listener ──────────────────────────────────────────────────────────── */
public final class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerView videoPlayer;

    public VideoSeekListener(VideoPlayerView videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
            // Progress is used directly as the seek position, so the bar's range must be in the
            // player's position units. When mediaPlayer is null, no seek happens.
            if (mediaPlayer != null) mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Touch start and stop need no handling, so both bodies are empty.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
