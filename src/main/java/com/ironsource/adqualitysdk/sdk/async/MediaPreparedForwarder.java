/*
 * Wraps a prepared listener. Each onPrepared callback is handed to TaskRunner.execute as a task,
 * which passes the same source and player to the wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class MediaPreparedForwarder implements PreparedSource.Listener {
    
    final PreparedSource.Listener listener;
    
    MediaPreparedForwarder(PreparedSource.Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onPrepared(final PreparedSource source, final MediaPlayer player) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onPrepared(source, player);
            }
        });
    }
    
}
