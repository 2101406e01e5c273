/*
 * Wraps a MediaPlayer prepared listener so that an internal Listener hears of preparation first,
 * and the wrapped listener, if there is one, then gets the same call.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class PreparedSource implements MediaPlayer.OnPreparedListener {
    private final MediaPlayer.OnPreparedListener original;
    private final Listener listener;

    PreparedSource(MediaPlayer.OnPreparedListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // The listener runs before the original one, and passing this wrapper lets it tell which
        // source fired.
        listener.onPrepared(this, player);
        if (original != null) {
            original.onPrepared(player);
        }
    }

    interface Listener {
        void onPrepared(PreparedSource source, MediaPlayer player);
    }
}
