/*
 * Frees a MediaPlayer when its sound ends, so each one-shot sound releases its own player.
 */
package app.media;

import android.media.MediaPlayer;

/**
 * Releases a one-shot sound's player once it has finished playing. The mode is the caller's tag;
 * every mode releases.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public MediaCompletionListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A released player cannot be used again, so a new one must be made for the next sound.
        mediaPlayer.release();
    }
}
