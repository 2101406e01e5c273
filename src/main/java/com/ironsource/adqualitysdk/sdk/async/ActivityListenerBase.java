/*
 * Extends the platform's activity lifecycle callbacks with two more abstract activity hooks for
 * subclasses.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.Application;

abstract class ActivityListenerBase implements Application.ActivityLifecycleCallbacks {

    public abstract void onActivityLaunched(Activity activity);

    public abstract void onActivityStopping(Activity activity);
}
