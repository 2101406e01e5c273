/*
 * Wraps an info listener. Each onInfo callback, with what and extra, is handed to
 * TaskRunner.execute as a task for the wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.MediaPlayer;

final class MediaInfoForwarder implements InfoSource.Listener {
    
    final InfoSource.Listener listener;
    
    MediaInfoForwarder(InfoSource.Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final boolean onInfo(final InfoSource source, final MediaPlayer player, final int what, final int extra) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onInfo(source, player, what, extra);
            }
        });
        // Returns false without waiting for the task, so the wrapped listener's own return value
        // is never used.
        return false;
    }
    
}
