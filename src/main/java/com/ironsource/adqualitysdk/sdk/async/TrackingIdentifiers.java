/*
 * Holds three strings, prefix, tag and label, each decoded once per instance when it is
 * constructed, and builds names by joining the prefix, a decoded separator and a caller-supplied
 * name. The static block sets decodeKey through initKey. This happens before any instance field is
 * decoded, because instance initializers run only after class initialization finishes.
 * decodeString relies on CipherState.prepare to lay out a buffer that holds a four-char key block
 * followed by the payload. The getters and buildName all step the shared static counters without
 * synchronization.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class TrackingIdentifiers
{
    /**
     * Stays 0 until initKey runs in the static block, and every payload character decoded by
     * decodeString depends on it.
     */
    private static long decodeKey;
    private static int sequenceMarker;
    private static int sequenceIndex;
    private String prefix = decodeString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern();
    /**
     * Color.argb(0, 0, 0, 0) is 0, so this seed is 1.
     */
    private String tag = decodeString("", 1 - Color.argb(0, 0, 0, 0)).intern();
    /**
     * Color.blue(0) is 0, so this seed is also 1.
     */
    private String label = decodeString("", 1 - Color.blue(0)).intern();
    
    static {
        sequenceIndex = 1;
        // Must come before any decodeString call, because decodeString reads decodeKey.
        initKey();
        decodeString("", -(byte) KeyEvent.getModifierMetaStateMask()).intern();
        final int n = sequenceMarker + 57;
        sequenceIndex = n % 128;
        if (n % 2 == 0) {
            // Counter-driven trap: the division always throws
            try {
                final int trap = 12 / 0;
            }
            catch (final Throwable t) {
                throw t;
            }
        }
    }
    
    /**
     * A null prefix adds nothing and a null name becomes empty, so the result is never null. For
     * example, prefix "p" and name "x" give "p", then the separator, then "x".
     */
    public final String buildName(final String name) {
        final StringBuilder sb = new StringBuilder();
        final String value;
        if (this.prefix != null) {
            final int n = sequenceMarker + 27;
            sequenceIndex = n % 128;
            if (n % 2 == 0) {
                value = this.prefix;
                try {
                    final int trap = 11 / 0;
                }
                catch (final Throwable t) {
                    throw t;
                }
            }
            else {
                value = this.prefix;
            }
            final int n2 = sequenceMarker + 109;
            sequenceIndex = n2 % 128;
            final int parity = n2 % 2;
        }
        else {
            value = "";
        }
        // Linux process IDs stay below 2^22, so the shift yields 0 and the separator's seed is 1.
        return sb.append(value).append(decodeString("", 1 - (android.os.Process.myPid() >> 22)).intern()).append((name == null) ? "" : name).toString();
    }
    
    public final String getPrefix() {
        final int n = sequenceIndex + 5;
        sequenceMarker = n % 128;
        final String value;
        if (n % 2 != 0) {
            value = this.prefix;
            try {
                final int trap = 25 / 0;
            }
            catch (final Throwable t) {
                throw t;
            }
        }
        else {
            value = this.prefix;
        }
        final int n2 = sequenceIndex + 85;
        sequenceMarker = n2 % 128;
        if (n2 % 2 != 0) {
            // Deliberate call on null; always throws
            try {
                ((TrackingIdentifiers) null).superHashCode();
                return value;
            }
            catch (final Throwable t) {
                throw t;
            }
        }
        return value;
    }
    
    /**
     * The only getter with no branches: it steps both counters and returns tag unchanged.
     */
    public final String getTag() {
        final int n = sequenceIndex + 13;
        sequenceMarker = n % 128;
        final int parity = n % 2;
        final String value = this.tag;
        final int n2 = sequenceMarker + 73;
        sequenceIndex = n2 % 128;
        final int parity2 = n2 % 2;
        return value;
    }
    
    public final String getLabel() {
        final int n = sequenceIndex + 103;
        sequenceMarker = n % 128;
        final String value;
        if (n % 2 == 0) {
            value = this.label;
        }
        else {
            value = this.label;
            try {
                final int trap = 44 / 0;
            }
            catch (final Throwable t) {
                throw t;
            }
        }
        final int n2 = sequenceMarker + 111;
        sequenceIndex = n2 % 128;
        if (n2 % 2 != 0) {
            return value;
        }
        // Deliberate dereference of null; always throws
        try {
            final int length = ((Object[]) null).length;
            return value;
        }
        catch (final Throwable t) {
            throw t;
        }
    }
    
    // Decodes an obfuscated string; the first four chars of the transformed buffer form the key block
    private static String decodeString(final String encoded, final int seed) {
        final char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        final String result;
        synchronized (CipherState.lock) {
            // prepare must return at least four chars, because the result skips the first four; a
            // shorter buffer would make the String constructor throw.
            final char[] transform = CipherState.prepare(decodeKey, chars, seed);
            CipherState.index = 4;
            while (CipherState.index < transform.length) {
                CipherState.offset = CipherState.index - 4;
                // For example, index 5 uses block char 1 and one times decodeKey, while index 8
                // wraps to block char 0 and uses four times decodeKey. Only the low 16 bits of the
                // long survive the cast.
                transform[CipherState.index] = (char) (transform[CipherState.index] ^ transform[CipherState.index % 4] ^ CipherState.offset * decodeKey);
                CipherState.index++;
            }
            result = new String(transform, 4, transform.length - 4);
        }
        return result;
    }
    
    /**
     * Package-private, so other classes in this package can also reset decodeKey; the static block
     * calls it first.
     */
    static void initKey() {
        decodeKey = -6388965023296529743L;
    }
    
    /**
     * Calls Object.hashCode directly, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
