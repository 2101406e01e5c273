package com.ironsource.adqualitysdk.sdk.async;

import android.view.View;

/**
 * Wraps a click listener. Each onClick callback is handed to TaskRunner.execute as a task, which
 * passes the same source and view to the wrapped listener.
 */
final class ViewClickForwarder implements ClickSource.Listener {
    
    final ClickSource.Listener listener;
    
    ViewClickForwarder(ClickSource.Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onClick(final ClickSource source, final View view) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onClick(source, view);
            }
        });
    }
    
}
