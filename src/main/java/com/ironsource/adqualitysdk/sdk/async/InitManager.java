/*
 * Keeps the application context, resource loader and settings flags given at init. InitializeTask
 * registers it as an SdkHost ready callback, but onReady does nothing.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

final class InitManager implements SdkReadyCallback {
    private final Context context;
    private final ResourceLoader loader;
    private final int flags;

    InitManager(Context context, ResourceLoader loader, int flags) {
        this.context = context;
        this.loader = loader;
        this.flags = flags;
    }

    @Override
    public final void onReady() {
    }
}
