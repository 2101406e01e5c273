/*
 * Receives the app's first activity start and last activity stop from AppLifecycle.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;

interface ActivityListener {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
