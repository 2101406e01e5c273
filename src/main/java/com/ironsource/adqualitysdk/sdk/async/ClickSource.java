/*
 * Wraps an existing View click listener. Each click is first reported to a Listener, together with
 * this wrapper and the view, and then passed to the wrapped listener if there is one.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.view.View;

final class ClickSource implements View.OnClickListener {
    private final View.OnClickListener original;
    private final Listener listener;

    ClickSource(View.OnClickListener original, Listener listener) {
        this.original = original;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Reporting comes first, so the Listener sees the click before the app's own handler runs.
        listener.onClick(this, view);
        if (original != null) {
            original.onClick(view);
        }
    }

    interface Listener {
        void onClick(ClickSource source, View view);
    }
}
