/*
 * Sets up the SDK the way a host app would, all inside onCreate. It builds a config, registers an
 * ad listener on the shared core, then calls initialize and setSegment. Both calls only queue work
 * and return at once, so every result reaches the host later through the listeners.
 */
package com.example.host;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.async.AdQualityCore;

// A host app's part: initialize the SDK with an app key, a config and listeners, then report a segment.
public class ExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id and verbose logging ride in the config that initialize receives.
        ISAdQualityConfig config = new ISAdQualityConfig();
        config.setUserId("example-user");
        config.setLogLevel(android.util.Log.VERBOSE);
        // getInstance always returns the same object, so the listener set here is the one the
        // core's forwarder reads.
        AdQualityCore sdk = AdQualityCore.getInstance();
        // Set before initialize, although AdListenerForwarder looks the listener up at each event,
        // so a later call would also take effect.
        sdk.setAdListener(new ISAdQualityAdListener() {
            @Override
            public void adDisplayed(String adUnit, ISAdQualityAdType type) {
                System.out.println("host heard: ad displayed " + adUnit + " " + type);
            }

            @Override
            public void adClosed(String adUnit, ISAdQualityAdType type) {
                System.out.println("host heard: ad closed " + adUnit + " " + type);
            }
        });
        sdk.initialize(this, "example-app-key", config, new ISAdQualityInitListener() {
            @Override
            public void adQualitySdkInitSuccess() {
                System.out.println("host heard: init succeeded");
            }

            @Override
            public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                System.out.println("host heard: init failed " + error + " " + message);
            }
        });
        // Age, gender and paying state keep their unset values, for example age stays -1.
        ISAdQualitySegment segment = new ISAdQualitySegment();
        segment.setName("example-segment");
        segment.setLevel(3);
        // Queues a task that needs the core's segment reporter to be in place by the time it runs.
        sdk.setSegment(segment);
    }
}
