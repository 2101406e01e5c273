/*
 * Wraps a touch listener. Each onTouch callback is handed to TaskRunner.execute as a task for the
 * wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements TouchSource.Listener {

    final TouchSource.Listener listener;

    TouchForwarder(TouchSource.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(final TouchSource source, final View view, final MotionEvent motionEvent) {
        TaskRunner.execute(new AbstractTask() {
            @Override
            public final void run() {
                listener.onTouch(source, view, motionEvent);
            }
        });
        // Returns false at once, so the touch is reported as not consumed, whatever the wrapped
        // listener decides.
        return false;
    }
}
