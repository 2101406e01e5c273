/*
 * Wraps an existing touch listener so that a second listener sees every touch first. The value
 * returned to Android comes only from the wrapped listener, or is false when there is none; the
 * observer's boolean result is ignored.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.view.MotionEvent;
import android.view.View;

final class TouchSource implements View.OnTouchListener {
    private final View.OnTouchListener original;
    private final Listener listener;

    TouchSource(View.OnTouchListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        listener.onTouch(this, view, event);
        return original != null && original.onTouch(view, event);
    }

    interface Listener {
        boolean onTouch(TouchSource source, View view, MotionEvent event);
    }
}
