/*
 * Runs ExampleActivity under Robolectric for about three seconds, printing android.util.Log output
 * to stdout.
 */
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the example host app under Robolectric and prints the SDK's log as it runs.
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        System.out.println("host: starting ExampleActivity");
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Thirty rounds of 100 ms sleep let background work progress, and idling the main looper
        // runs anything posted to it.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("host: done");
    }
}
