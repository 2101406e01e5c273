/*
 * Callback with a single no-argument method that signals a task has finished.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface TaskListener {
    void onFinish();
}
