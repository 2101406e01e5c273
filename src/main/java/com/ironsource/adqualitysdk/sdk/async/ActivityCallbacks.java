/*
 * Turns Android activity lifecycle callbacks into named events for an EventTracker. Each callback
 * decodes an event name, and all but two of them first check the activity against the stored
 * target list. A dispatched event is reported twice with the same argument list: once at once with
 * the immediate flag set, then again from a CallbackTask run through TaskRunner with the flag
 * cleared. sendEvent puts a decoded prefix in front of every name passed to the tracker. The two
 * static decoders keep their loop state in shared holders behind a lock, so decoding is serialized
 * across threads.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityCallbacks extends ActivityListenerBase {
    /**
     * Target list handed to EventTracker.isTarget; it is a raw type, so its element type is not
     * checked here.
     */
    private List targets;
    private EventTracker tracker;

    ActivityCallbacks(EventTracker tracker, List targets) {
        this.tracker = tracker;
        this.targets = targets;
    }

    /**
     * Entry point for CallbackTask, which cannot reach the private sendEvent; it sends the
     * deferred report with the immediate flag false.
     */
    static void sendActivityEvent(ActivityCallbacks callbacks, String eventName, List args) {
        callbacks.sendEvent(eventName, false, args);
    }

    /**
     * Unlike the callbacks below, this one and onActivityStopping dispatch without the target
     * check.
     */
    @Override
    public final void onActivityLaunched(Activity activity) {
        String eventName = decryptString("",
                (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern();
        this.dispatchActivity(eventName, activity);
    }

    @Override
    public final void onActivityStopping(Activity activity) {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction of 0 is 0.0, so the sign term is 0 and the length argument is 25.
        String eventName = decryptOther("",
                25 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern();
        this.dispatchActivity(eventName, activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Created and save-instance-state are the two callbacks that also pass the Bundle as a
        // second event argument.
        if (EventTracker.isTarget(activity, this.targets)) {
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the length
            // argument works out to -16777199 + 16777216 = 17.
            String eventName = decryptOther("",
                    -16777199 - Color.rgb(0, 0, 0)).intern();
            this.dispatchActivityBundle(eventName, activity, bundle);
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (EventTracker.isTarget(activity,
                this.targets)) {
            String eventName = decryptOther("", 16
                    - ImageFormat.getBitsPerPixel(0)).intern();
            this.dispatchActivity(eventName, activity);
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (EventTracker.isTarget(activity, this.targets)) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            String eventName = decryptOther("",
                    17 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern();
            this.dispatchActivity(eventName, activity);
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (EventTracker.isTarget(activity, this.targets)) {
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so the length argument is 1 - 0 = 1.
            String eventName = decryptString("",
                    1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern();
            this.dispatchActivity(eventName, activity);
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (EventTracker.isTarget(activity,
                this.targets)) {
            // Color.red(0) is 0, so the length argument is 1.
            String eventName = decryptString("", 1 - Color.red(0)).intern();
            this.dispatchActivity(eventName, activity);
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (EventTracker.isTarget(activity, this.targets)) {
            String eventName = decryptString("",
                    1 - (android.os.Process.getThreadPriority(0) + 20
                            >> 6)).intern();
            this.dispatchActivityBundle(eventName, activity, bundle);
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (EventTracker.isTarget(activity, this.targets)) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            String eventName = decryptString("",
                    -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern();
            this.dispatchActivity(eventName, activity);
        }

    }

    /**
     * Wraps the activity alone as the single event argument.
     */
    private void dispatchActivity(String eventName, Activity activity) {
        this.dispatchEvent(eventName, Collections.singletonList(activity));
    }

    /**
     * Arrays.asList keeps a fixed order: the activity first, then the bundle.
     */
    private void dispatchActivityBundle(String eventName, Activity activity, Bundle bundle) {
        this.dispatchEvent(eventName, Arrays.asList(activity, bundle));
    }

    /**
     * The immediate report runs on the caller's thread before the deferred one is queued. Both
     * reports share one args list and the bare name, so each of them adds the prefix exactly once.
     */
    private void dispatchEvent(String eventName, List<Object> args) {
        this.sendEvent(eventName, true, args);
        TaskRunner.execute(new CallbackTask(this, eventName, args));
    }

    /**
     * Prepends the decoded prefix on every call, so callers must pass the bare name; an already
     * prefixed name would get it twice. The fourth invokeHandler argument is false on this path.
     */
    private void sendEvent(String eventName, boolean immediate, List<Object> args) {
        eventName = decryptString("",
                -TextUtils.indexOf("", '0', 0, 0)).intern()
                + eventName;
        EventTracker.invokeHandler(this.tracker, eventName, immediate, false, args);
    }

    // Decodes an obfuscated string with the long seed.
    private static String decryptString(String src, int srcLen) {
        char[] tbuf = src != null ? src.toCharArray() : null;
        // CipherState keeps index and offset in static fields, so the lock stops concurrent
        // decodes from overwriting each other's loop position.
        synchronized (CipherState.lock) {
            char[] decoded = CipherState.prepare(ActivityCallbacks.secretSeed, tbuf, srcLen);
            CipherState.index = 4;

            // From index 4 on, each char is XORed with one of the first four chars (index % 4) and
            // with (index - 4) times the seed, cut to a char. For example, index 6 mixes with
            // decoded[2] and 2 * secretSeed.
            for (int size = decoded.length; CipherState.index < size; ++CipherState.index) {
                CipherState.offset = CipherState.index - 4;
                decoded[CipherState.index] = (char) (decoded[CipherState.index] ^ decoded[CipherState.index
                        % 4] ^ CipherState.offset * ActivityCallbacks.secretSeed);
            }

            // The first four chars act only as key material and are left out of the result.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Seed for decryptString; keyD through keyG are the block keys used by decryptOther.
     */
    private static long secretSeed = -2550331598895011817L;
    private static char keyD = '\u2a86';
    private static char keyE = '\u0aaf';
    private static char keyF = '\u451d';
    private static char keyG = '\u4b1a';

    // Decodes an obfuscated string in two-character blocks over 16 rounds.
    private static String decryptOther(String src, int srcLen) {
        char[] tbuf = src != null ? src.toCharArray() : null;
        synchronized (DecodeBuffer.lock) {
            // The output buffer matches the source length, but only the first srcLen chars are
            // returned.
            char[] decoded = new char[tbuf.length];
            DecodeBuffer.index = 0;

            char[] block;
            // Reads the source two chars at a time, so it relies on a source of even length.
            for (block = new char[2]; DecodeBuffer.index
                    < tbuf.length; DecodeBuffer.index += 2) {
                block[0] = tbuf[DecodeBuffer.index];
                block[1] = tbuf[DecodeBuffer.index + 1];
                // Each pair goes through 16 rounds. The running sum starts at 58224 and drops by
                // 40503 per round in int arithmetic. Each round updates the second char from the
                // first using keyF and keyG, then the first from the updated second using keyD and
                // keyE.
                int sum = 58224;

                for (int round = 0; round < 16; round++) {
                    block[1] = (char) (block[1]
                            - (block[0] + sum ^ (block[0] << 4) + keyF ^ (block[0] >>> 5)
                            + keyG));
                    block[0] = (char) (block[0]
                            - (block[1] + sum ^ (block[1] << 4) + keyD ^ (block[1] >>> 5)
                            + keyE));
                    sum -= 40503;
                }

                decoded[DecodeBuffer.index] = block[0];
                decoded[DecodeBuffer.index + 1] = block[1];
            }

            return new String(decoded, 0, srcLen);
        }
    }
}
