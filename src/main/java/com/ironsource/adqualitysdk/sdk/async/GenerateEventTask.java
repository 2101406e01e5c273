/*
 * Builds one numbered event from a base JSON object and hands it on asynchronously. run() may
 * restart the generator's numbering, then takes the current number and advances it. It stamps the
 * name and number onto a shallow copy of the base JSON, picks a source string from extraJson or a
 * default, and fills the fallback key only when it is missing. The result goes through
 * generator.createEvent into an EventGeneratedTask queued on TaskRunner. Each key and default
 * string that run() builds itself comes from decodeChars, which reads the static decodeTable under
 * a lock shared through ReverseTableDecodeState.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

final class GenerateEventTask extends AbstractTask
{
    /**
     * Subtracted from every table entry that decodeChars looks up.
     */
    private static int decodeOffset = 214;
    private static boolean useCharsPath = true;
    /**
     * Checked before useCharsPath, so while it is true decodeChars reads only its bytes argument.
     */
    private static boolean useBytesPath = true;
    private static int sequenceMarker;
    private static int sequenceIndex = 1;
    private static char[] decodeTable = {};
    
    private EventGenerator generator;
    private String eventName;
    private JSONObject baseJson;
    private JSONObject extraJson;
    private boolean hasActivity;
    final EventGenerator.EventListener listener;
    
    GenerateEventTask(final EventGenerator generator, final String eventName, final JSONObject baseJson, final JSONObject extraJson, final boolean hasActivity, final EventGenerator.EventListener listener) {
        this.generator = generator;
        this.eventName = eventName;
        this.baseJson = baseJson;
        this.extraJson = extraJson;
        this.hasActivity = hasActivity;
        this.listener = listener;
    }
    
    @Override
    public final void run() throws Exception {
        // Numbering is restarted before the number is read, so a matching event is stamped with
        // the restarted value. The shift yields 0 for any delay below 65536, which makes the
        // offset 127.
        if (this.eventName.equals(decodeChars(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
            EventGenerator.restartNumbering(this.generator);
        }
        // The number is read and then advanced, so the event carries the value from before
        // nextNumber: two runs in a row get n and n+1.
        final int count = EventGenerator.getNumber(this.generator);
        EventGenerator.nextNumber(this.generator);
        // The shallow copy leaves baseJson itself unchanged by the puts below, but nested objects
        // and arrays stay shared with it.
        final JSONObject copy = JsonCopier.copy(this.baseJson);
        copy.put(decodeChars((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern(), this.eventName);
        copy.put(decodeChars(127 - TextUtils.indexOf("", ""), null, null, "").intern(), count);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the timeout, -1, 0 or 1, is added to 126, so the offset is 125, 126 or 127.
        // This is only the default source and is replaced below when extraJson is given.
        String source = decodeChars((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126, null, null, "").intern();
        if (this.extraJson != null) {
            final int n = sequenceMarker + 117;
            sequenceIndex = n % 128;
            if (n % 2 != 0) {
                // optString gives an empty string for a missing key, which sends source to the
                // default below. A null from the second optString makes put remove valueKey from
                // the copy.
                source = this.extraJson.optString(JsonKeys.sourceKey);
                copy.put(JsonKeys.valueKey, this.extraJson.optString(JsonKeys.valueKey, null));
            }
            else {
                source = this.extraJson.optString(JsonKeys.sourceKey);
                copy.put(JsonKeys.valueKey, this.extraJson.optString(JsonKeys.valueKey, null));
                // Counter-driven trap: the division always throws
                try {
                    final int trap = 83 / 0;
                }
                catch (final Throwable t) {
                    throw t;
                }
            }
        }
        if (TextUtils.isEmpty(source)) {
            source = decodeChars(TextUtils.getTrimmedLength("") + 127, null, null, "").intern();
        }
        copy.put(JsonKeys.eventKey, source);
        // A fallback value already present in baseJson is kept; otherwise it mirrors the event
        // source.
        if (!copy.has(JsonKeys.fallbackKey)) {
            final int n = sequenceMarker + 9;
            sequenceIndex = n % 128;
            final int parity = n % 2;
            copy.put(JsonKeys.fallbackKey, source);
        }
        // The third argument is always true; the last one is whether eventName equals another
        // decodeChars result.
        final JSONObject event = this.generator.createEvent(copy, this.hasActivity, true, this.eventName.equals(decodeChars(View.resolveSize(0, 0) + 127, null, null, "").intern()));
        // The event leaves run() only through the queued EventGeneratedTask, which also receives
        // this task.
        TaskRunner.execute(new EventGeneratedTask(this, event));
    }
    
    // Decodes an obfuscated string through the lookup table, reading the input backwards
    private static String decodeChars(final int offset, final String chars, final int[] codes, final String bytes) {
        try {
            final byte[] byteArray = (bytes != null) ? bytes.getBytes("") : null;
            final char[] charArray = (chars != null) ? chars.toCharArray() : null;
            final String result;
            // The lock guards ReverseTableDecodeState.length and index, static counters that every
            // decode call shares.
            synchronized (ReverseTableDecodeState.lock) {
                final char[] table = decodeTable;
                final int tableOffset = decodeOffset;
                if (useBytesPath) {
                    final char[] out = new char[ReverseTableDecodeState.length = byteArray.length];
                    ReverseTableDecodeState.index = 0;
                    while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
                        // Output position i reads input position length-1-i, so the text comes out
                        // reversed: for a length of 3, out[0] comes from input[2]. This branch
                        // adds offset to the table index, while the other two subtract it.
                        out[ReverseTableDecodeState.index] = (char) (table[byteArray[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] + offset] - tableOffset);
                        ReverseTableDecodeState.index++;
                    }
                    return new String(out);
                }
                if (useCharsPath) {
                    final char[] out = new char[ReverseTableDecodeState.length = charArray.length];
                    ReverseTableDecodeState.index = 0;
                    while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
                        out[ReverseTableDecodeState.index] = (char) (table[charArray[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - offset] - tableOffset);
                        ReverseTableDecodeState.index++;
                    }
                    return new String(out);
                }
                final char[] out = new char[ReverseTableDecodeState.length = codes.length];
                ReverseTableDecodeState.index = 0;
                while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
                    out[ReverseTableDecodeState.index] = (char) (table[codes[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - offset] - tableOffset);
                    ReverseTableDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Casting to the inferred type T lets any caught Throwable, checked ones included, escape from
     * a method that declares none. The declared RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
