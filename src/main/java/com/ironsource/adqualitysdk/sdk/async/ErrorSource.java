/*
 * Wraps an existing MediaPlayer error listener. Each error is first reported to a Listener with
 * this wrapper and the player, then the wrapped listener decides whether the error counts as
 * handled.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class ErrorSource implements MediaPlayer.OnErrorListener {
    private final MediaPlayer.OnErrorListener original;
    private final Listener listener;

    ErrorSource(MediaPlayer.OnErrorListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        listener.onError(this, player);
        // Returns false when no listener is wrapped, so MediaPlayer treats the error as unhandled
        // and then calls its completion listener.
        return original != null && original.onError(player, what, extra);
    }

    interface Listener {
        void onError(ErrorSource source, MediaPlayer player);
    }
}
