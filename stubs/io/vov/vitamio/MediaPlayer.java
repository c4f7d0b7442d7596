// Stand-in for Vitamio (io.vov.vitamio), which no registry serves: the player handed to
// listeners of io.vov.vitamio.widget.VideoView, backed by the platform's android.media.MediaPlayer.
package io.vov.vitamio;

/**
 * Only the playback position can be read here; Vitamio's MediaPlayer offers far more control.
 */
public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /** Playback position in milliseconds. */
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }
}
