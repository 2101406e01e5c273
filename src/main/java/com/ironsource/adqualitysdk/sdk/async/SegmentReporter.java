/*
 * Turns an ISAdQualitySegment into a JSONObject and hands it to the EventDispatcher given at
 * construction, under an event name built by decodeString. segmentToJson starts from the segment's
 * custom data. It adds each standard field only when that field holds something other than its
 * unset marker: a non-empty name or gender, an age or level other than -1, a non-null paying flag,
 * or a nonzero creation date. The static counters sequenceMarker and sequenceIndex are shared by
 * all instances and are updated on every call without a lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter
{
    /**
     * decodeString combines this into every character, and the long XOR result is narrowed to a
     * char, so only its low 16 bits affect the output.
     */
    private static long xorKey = 1171896729141759016L;
    private static int sequenceMarker;
    private static int sequenceIndex = 1;
    /**
     * Receives every report built by reportSegment and is fixed at construction.
     */
    private final EventDispatcher dispatcher;
    
    public SegmentReporter(final EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    /**
     * The JSON is fully built before dispatch. Android thread priorities run from -20 to 19, so
     * the priority plus 20 shifted right by 6 is 0 and the event-name seed is 35069.
     */
    public final void reportSegment(final ISAdQualitySegment segment) {
        final int n = sequenceMarker + 121;
        sequenceIndex = n % 128;
        final int parity = n % 2;
        this.dispatcher.dispatch(decodeString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 35069).intern(), segmentToJson(segment));
        final int n2 = sequenceMarker + 25;
        sequenceIndex = n2 % 128;
        if (n2 % 2 == 0) {
            // Counter-driven trap: the division always throws
            try {
                final int trap = 79 / 0;
                return;
            }
            catch (final Throwable t) {
                throw t;
            }
        }
    }
    
    private static JSONObject segmentToJson(final ISAdQualitySegment segment) {
        // JSONObject.put replaces existing keys, so a standard field added below overwrites any
        // custom-data entry with the same key.
        final JSONObject jsonObject = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                jsonObject.put(decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42131).intern(), segment.getName());
            }
            if (segment.getAge() != -1) {
                final int n = sequenceIndex + 81;
                sequenceMarker = n % 128;
                final int parity = n % 2;
                jsonObject.put(decodeString("", MotionEvent.axisFromString("") + 8762).intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                final long uptimeMillis = SystemClock.uptimeMillis();
                // Uptime is positive once the device has booted, so the signum adds 1 and the seed
                // is 54277.
                jsonObject.put(decodeString("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 54276).intern(), segment.getGender());
            }
            if (segment.getLevel() != -1) {
                jsonObject.put(decodeString("", 55201 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), segment.getLevel());
                final int n = sequenceMarker + 75;
                sequenceIndex = n % 128;
                final int parity = n % 2;
            }
            // Only a non-null wrapper is unwrapped, so an unset paying flag is left out rather
            // than written as false.
            if (segment.getIsPaying() != null) {
                final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                jsonObject.put(decodeString("", 55002 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), segment.getIsPaying().get());
            }
            // A creation date of 0 counts as unset and is not written.
            if (segment.getUserCreationDate() != 0L) {
                final float scrollFriction = ViewConfiguration.getScrollFriction();
                // Scroll friction is positive, so 1 is subtracted and the seed is 56467.
                jsonObject.put(decodeString("", 56468 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), segment.getUserCreationDate());
            }
        }
        catch (final JSONException ex) {
            // Fields added before the failure are kept
        }
        return jsonObject;
    }
    
    // XOR-decodes an obfuscated string with a position-dependent key
    private static String decodeString(final String encoded, final int seed) {
        final char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        final String result;
        // The loop keeps its seed and index in shared static fields of XorDecodeState, so holding
        // the lock stops concurrent calls from overwriting each other's counters mid-decode.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.seed = seed;
            final char[] out = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // Character i is XORed with i times the seed and with xorKey. Position 0 uses only
                // xorKey, and each later position shifts the mask by one more multiple of the
                // seed.
                out[XorDecodeState.index] = (char) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.seed ^ xorKey);
                XorDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
