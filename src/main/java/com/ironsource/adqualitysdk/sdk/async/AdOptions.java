/*
 * Holds three options read from a JSON object: an enabled flag, a debug flag and a session id
 * string, each under a key that decode derives from an int. The values are fixed at construction.
 * Each getter returns one of them while storing values modulo 128 into the static counters
 * counterA and counterB, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;

import org.json.JSONObject;

public final class AdOptions {

    // Key of the string decoder
    private static long xorKey = -1689797386592086787L;

    // Counters driving the opaque branches in the getters
    private static int counterA;
    private static int counterB = 1;

    private final boolean enabled;

    private final boolean debug;

    private final String sessionId;

    /**
     * optBoolean returns false when the key is missing or the value is not boolean-like, so absent
     * flags read as off; a missing session id becomes an empty string before unescaping.
     */
    public AdOptions(JSONObject optionsObject) {
        enabled = optionsObject.optBoolean(decode("",
                TextUtils.getOffsetAfter("", 0) + 36691).intern());
        debug = optionsObject.optBoolean(decode("",
                21313 - (android.os.Process.myTid() >> 22)).intern());
        sessionId = JsonStrings.unescape(optionsObject.optString(decode("", TextUtils.indexOf("", '0') + 59982)
                .intern()));
    }

    /**
     * From counterA = 0: counterB becomes 3, nextStep = 118 is even, the selector is 4, so the
     * flag returns on the direct path.
     */
    public final boolean isEnabled() {
        int step = counterA + 3;
        counterB = step % 128;
        int parity = step % 2;
        boolean result = this.enabled;
        int nextStep = counterB + 115;
        counterA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 18 : 4) != 4) {
            try {
                ((AdOptions) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Both branches read debug; which one runs depends only on whether counterB + 39 is odd.
     */
    public final boolean isDebug() {
        int step = counterB + 39;
        counterA = step % 128;
        boolean result;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            result = this.debug;
            try {
                ((AdOptions) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.debug;
        }
        return result;
    }

    /**
     * From counterA = 0: counterB becomes 53, nextStep = 146 is even, the selector is 69, not 94,
     * so the id returns directly.
     */
    public final String getSessionId() {
        int step = counterA + 53;
        counterB = step % 128;
        int parity = step % 2;
        String result = this.sessionId;
        int nextStep = counterB + 93;
        counterA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 94 : 69) != 94) {
            return result;
        }
        try {
            int trap = 12 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string with a position-dependent XOR
    private static String decode(String input, int key) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // Output character i is input character i XORed with i times key and with xorKey, cut to
        // 16 bits by the char cast; the shared XorDecoderState fields are touched only under its
        // lock.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                decoded[XorDecoderState.index] = (char) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ xorKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
