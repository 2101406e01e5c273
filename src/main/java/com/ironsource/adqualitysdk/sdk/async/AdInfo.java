/*
 * Holds one ad unit read from a JSON object: the constructor pulls out a name, a numeric type, an
 * extras object, a string list and two more strings, each under a key produced by the private
 * decode method. The getters hand those values back unchanged. Each getter also rewrites one or
 * both of the static counters counterA and counterB, which every instance shares. decode builds
 * each key by reading its input backwards through charTable, and it works on static state only.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdInfo {

    // Settings and lookup table of the string decoder
    private static int charShift = 145;
    private static boolean decodeChars = true;
    /**
     * Chooses which input decode reads: decodeBytes is tested first, so while it is true the byte
     * input is used and the char and int inputs are ignored.
     */
    private static boolean decodeBytes = true;

    // Counters driving the opaque branches in the getters
    private static int counterA;
    /**
     * counterA starts at 0 and counterB at 1; every getter stores a value modulo 128 into them, so
     * both stay within 0..127.
     */
    private static int counterB = 1;

    /**
     * Lookup table for decode; an entry minus charShift becomes one output character.
     */
    private static char[] charTable = {};

    /**
     * Stays UNKNOWN unless the type entry is a non-empty string.
     */
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;

    private final String adName;

    private final JSONObject extras;

    private final List<String> tags;

    private final String adTag;

    private final String adSource;

    /**
     * A null adUnitObject throws at the first optString call; missing string entries come back
     * from optString as empty strings before unescaping.
     */
    public AdInfo(JSONObject adUnitObject) {
        adName = JsonStrings.unescape(adUnitObject.optString(decode(127 - TextUtils.getOffsetAfter("", 0), null, null, "")
                .intern()));
        String typeValue = JsonStrings.unescape(adUnitObject.optString(decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, null,
                "").intern()));
        if (!TextUtils.isEmpty(typeValue)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value, which aborts
            // the whole constructor.
            adType = ISAdQualityAdType.fromInt(Integer.parseInt(typeValue));
        }
        float minVolume = AudioTrack.getMinVolume();
        // The sign of AudioTrack.getMinVolume() (1, 0 or -1) plus 127 forms the decode offset;
        // optJSONObject yields null when the entry is missing or not an object, so extras may be
        // null.
        extras = adUnitObject.optJSONObject(decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, null,
                "").intern());
        // copyStringList is handed a new ArrayList together with the decoded key.
        tags = JsonCopier.copyStringList(adUnitObject,
                decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null,
                "").intern(), new ArrayList<String>());
        adTag = JsonStrings.unescape(adUnitObject.optString(decode(Color.blue(0) + 127, null, null,
                "").intern()));
        adSource = JsonStrings.unescape(adUnitObject.optString(decode(TextUtils.getCapsMode("", 0, 0) + 127, null, null,
                "").intern()));
    }

    /**
     * Trace from the starting counterB = 1: step = 116 sets counterA to 116, nextStep = 64 is
     * even, the selector is 26, not 93, so the name returns directly.
     */
    public final String getAdName() {
        int step = counterB + 115;
        counterA = step % 128;
        int parity = step % 2;
        String name = this.adName;
        int nextStep = counterB + 63;
        counterA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 93 : 26) != 93) {
            return name;
        }
        try {
            int trap = 81 / 0;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches read the same field; with counterB = 1, step = 42 is even, so the first branch
     * runs and counterA ends at 2.
     */
    public final ISAdQualityAdType getAdType() {
        int step = counterB + 41;
        counterA = step % 128;
        ISAdQualityAdType type;
        if ((step % 2 != 0 ? 73 : 22) != 73) {
            type = this.adType;
        } else {
            type = this.adType;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = counterB + 1;
        counterA = nextStep % 128;
        int parity = nextStep % 2;
        return type;
    }

    /**
     * From counterA = 0: counterB becomes 65, then nextStep = 57 is odd, the selector is 0, not 1,
     * so result returns directly.
     */
    public final JSONObject getExtras() {
        int step = counterA + 65;
        counterB = step % 128;
        int parity = step % 2;
        JSONObject result = this.extras;
        int nextStep = counterA + 57;
        counterB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the tags field itself; only counterB changes, ending at (counterA + 123) % 128, e.g.
     * 123 when counterA is 0.
     */
    public final List<String> getTags() {
        int step = counterA + 55;
        counterB = step % 128;
        int parity = step % 2;
        List<String> result = this.tags;
        int nextStep = counterA + 123;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * The second update reads the counterB just written, so the two steps chain: from counterA =
     * 0, counterB = 123, nextStep = 246 is even, the selector is 62, and the tag returns directly.
     */
    public final String getAdTag() {
        int step = counterA + 123;
        counterB = step % 128;
        int parity = step % 2;
        String tag = this.adTag;
        int nextStep = counterB + 123;
        counterA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 26 : 62) != 26) {
            return tag;
        }
        try {
            ((AdInfo) null).superHashCode();
            return tag;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Chained the other way: from counterB = 1, counterA becomes 28 and then counterB becomes 69.
     */
    public final String getAdSource() {
        int step = counterB + 27;
        counterA = step % 128;
        int parity = step % 2;
        String source = this.adSource;
        int nextStep = counterA + 41;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return source;
    }

    // Decodes an obfuscated string through the character table
    private static String decode(int offset, String charInput, int[] intInput, String byteInput) {
        // Output position i takes input element length-1-i; byte values add offset while the char
        // and int paths subtract it. All use of the shared CharTableDecoderState fields stays
        // inside its lock, so concurrent calls do not interleave their loops.
        try {
            byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
            char[] chars = charInput != null ? charInput.toCharArray() : null;
            String result;
            synchronized (CharTableDecoderState.lock) {
                char[] table = AdInfo.charTable;
                int shift = AdInfo.charShift;
                if (decodeBytes) {
                    char[] decoded = new char[CharTableDecoderState.length = bytes.length];
                    CharTableDecoderState.index = 0;
                    while (CharTableDecoderState.index < CharTableDecoderState.length) {
                        decoded[CharTableDecoderState.index] = (char) (table[bytes[CharTableDecoderState.length - 1 - CharTableDecoderState.index] + offset] - shift);
                        CharTableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                if (AdInfo.decodeChars) {
                    char[] decoded = new char[CharTableDecoderState.length = chars.length];
                    CharTableDecoderState.index = 0;
                    while (CharTableDecoderState.index < CharTableDecoderState.length) {
                        decoded[CharTableDecoderState.index] = (char) (table[chars[CharTableDecoderState.length - 1 - CharTableDecoderState.index] - offset] - shift);
                        CharTableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[CharTableDecoderState.length = intInput.length];
                CharTableDecoderState.index = 0;
                while (CharTableDecoderState.index < CharTableDecoderState.length) {
                    decoded[CharTableDecoderState.index] = (char) (table[intInput[CharTableDecoderState.length - 1 - CharTableDecoderState.index] - offset] - shift);
                    CharTableDecoderState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any exception, checked ones from getBytes included, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter lets a checked exception escape without a throws clause; the
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash code for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
