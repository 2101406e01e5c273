/*
 * Wraps a completion listener. Each onCompletion callback is handed to TaskRunner.execute as a
 * task, and that task passes the same source and player to the wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class MediaCompletionForwarder implements CompletionSource.Listener {
    
    final CompletionSource.Listener listener;
    
    MediaCompletionForwarder(CompletionSource.Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onCompletion(final CompletionSource source, final MediaPlayer player) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onCompletion(source, player);
            }
        });
    }
    
}
