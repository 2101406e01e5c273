/*
 * Wraps an error listener. Each onError callback is handed to TaskRunner.execute as a task, which
 * passes the same source and player on to the wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class MediaErrorForwarder implements ErrorSource.Listener {
    
    final ErrorSource.Listener listener;
    
    MediaErrorForwarder(ErrorSource.Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onError(final ErrorSource source, final MediaPlayer player) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onError(source, player);
            }
        });
    }
    
}
