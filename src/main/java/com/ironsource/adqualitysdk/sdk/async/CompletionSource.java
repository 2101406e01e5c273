/*
 * Wraps an existing MediaPlayer completion listener. Each completion is first reported to a
 * Listener, together with this wrapper and the player, and then passed to the wrapped listener
 * when one was given.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class CompletionSource implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer.OnCompletionListener original;
    private final Listener listener;

    CompletionSource(MediaPlayer.OnCompletionListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        listener.onCompletion(this, player);
        // A null wrapped listener is allowed: the report still happens and nothing else runs.
        if (original != null) {
            original.onCompletion(player);
        }
    }

    interface Listener {
        void onCompletion(CompletionSource source, MediaPlayer player);
    }
}
