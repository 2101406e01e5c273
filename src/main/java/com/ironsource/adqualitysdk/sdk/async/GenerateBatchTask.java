/*
 * Builds one batch event around a JSONArray of items and passes it to the listener through a
 * BatchGeneratedTask. A static counter's parity decides whether createEvent adds the time field,
 * and which decodeChars arguments produce the key under which the items are stored. If storing the
 * items fails, the error is logged and the event is still delivered. The key and log strings come
 * from a static table read under ReverseTableDecodeState's lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.media.AudioTrack;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GenerateBatchTask extends AbstractTask
{
    /**
     * This amount is subtracted from every char looked up in decodeChars.
     */
    private static int decodeOffset = 288;
    /**
     * Together with useBytesPath, selects the decode input: useBytesPath is checked first, so with
     * both true the byte path is used.
     */
    private static boolean useCharsPath = true;
    private static boolean useBytesPath = true;
    private static int sequenceMarker;
    private static int sequenceIndex = 1;
    private static char[] decodeTable = {};
    
    private EventGenerator generator;
    private boolean hasActivity;
    private JSONArray items;
    /**
     * Package-private so that BatchGeneratedTask can call it.
     */
    final EventGenerator.EventListener listener;
    
    GenerateBatchTask(final EventGenerator generator, final boolean hasActivity, final JSONArray items, final EventGenerator.EventListener listener) {
        this.generator = generator;
        this.hasActivity = hasActivity;
        this.items = items;
        this.listener = listener;
    }
    
    @Override
    public final void run() throws Exception {
        // Starting from a sequenceIndex of 1, n is 12, which is even, so the event is created
        // without the time field.
        final int n = sequenceIndex + 11;
        sequenceMarker = n % 128;
        final boolean even = n % 2 == 0;
        final JSONObject event;
        if (even) {
            event = this.generator.createEvent(null, this.hasActivity, false, false);
        }
        else {
            event = this.generator.createEvent(null, this.hasActivity, true, false);
        }
        try {
            final String key;
            if (even) {
                final float minVolume = AudioTrack.getMinVolume();
                key = decodeChars(127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, null, "").intern();
            }
            else {
                final float minVolume = AudioTrack.getMinVolume();
                key = decodeChars(18 << (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1), null, null, "").intern();
            }
            // The whole items array goes under a single key in the batch event.
            event.put(key, this.items);
        }
        catch (final JSONException ex) {
            final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Log.error(decodeChars((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128, null, null, "").intern(), decodeChars(127 - KeyEvent.getDeadChar(0, 0), null, null, "").intern(), ex);
        }
        // Delivery happens in its own task through TaskRunner, not inside this run.
        TaskRunner.execute(new BatchGeneratedTask(this, event));
        // Advances the counter for the next run: 12 plus 69 is 81, so sequenceIndex becomes 81.
        final int n2 = sequenceMarker + 69;
        sequenceIndex = n2 % 128;
        final int parity = n2 % 2;
    }
    
    // Decodes an obfuscated string through the lookup table, reading the input backwards
    private static String decodeChars(final int offset, final String chars, final int[] codes, final String bytes) {
        try {
            final byte[] byteArray = (bytes != null) ? bytes.getBytes("") : null;
            final char[] charArray = (chars != null) ? chars.toCharArray() : null;
            final String result;
            // The loop's index and length are static fields of ReverseTableDecodeState, so the
            // lock keeps concurrent decodes from overwriting each other's counters.
            synchronized (ReverseTableDecodeState.lock) {
                final char[] table = decodeTable;
                final int tableOffset = decodeOffset;
                if (useBytesPath) {
                    final char[] out = new char[ReverseTableDecodeState.length = byteArray.length];
                    ReverseTableDecodeState.index = 0;
                    while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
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
                    // With codes {4, 7} and offset 3, out[0] is table[4] - tableOffset and out[1]
                    // is table[1] - tableOffset.
                    out[ReverseTableDecodeState.index] = (char) (table[codes[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - offset] - tableOffset);
                    ReverseTableDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        }
        catch (final Throwable thrown) {
            // Lets any failure leave unchecked with no throws clause; writing throw keeps the
            // compiler aware that this path ends.
            throw rethrow(thrown);
        }
    }
    
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to the inferred type T is unchecked and erased at run time, so the original
        // throwable propagates unchanged, even when it is a checked exception.
        throw (T) thrown;
    }
}
