/*
 * Wraps an existing MediaPlayer info listener. Each callback goes first to Listener, whose boolean
 * result is ignored, and then to the original listener, whose answer is returned; with no original
 * listener the result is false.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class InfoSource implements MediaPlayer.OnInfoListener {
    private final MediaPlayer.OnInfoListener original;
    private final Listener listener;

    InfoSource(MediaPlayer.OnInfoListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        listener.onInfo(this, player, what, extra);
        return original != null && original.onInfo(player, what, extra);
    }

    interface Listener {
        boolean onInfo(InfoSource source, MediaPlayer player, int what, int extra);
    }
}
