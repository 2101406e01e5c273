/*
 * Listens for the host SDK to become ready. onReady copies the host's current config into the
 * InitSdkTask's owner, logs a debug line, then asks the owner to run its deferred initialisation.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class SdkReadyListener implements SdkReadyCallback {
    /**
     * Only its low 16 bits affect each character, because the XOR result is cast to char.
     */
    private static long cipherKey = 5678815129728688913L;
    private static int flowCounter;
    private static int flowState = 1;
    private InitSdkTask owner;

    SdkReadyListener(InitSdkTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReady() {
        int next = flowState + 3;
        flowCounter = next % 128;
        int parity = next % 2;
        // Replaces the config stored when InitSdkTask ran with the one the host holds at
        // readiness, before deferInit uses the owner.
        AdQualityInitializer.setConfig(owner.owner, SdkHost.getInstance().getConfig());
        Log.debug(decodeBlock("", 1 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(),
                decodeBlock("", TextUtils.getTrimmedLength("") + 1).intern());
        // deferInit is called after the config update, so deferred work sees the refreshed config.
        AdQualityInitializer.deferInit(owner.owner);
        int exitNext = flowCounter + 119;
        flowState = exitNext % 128;
        if ((exitNext % 2 == 0 ? 10 : 48) != 10) {
            return;
        }
        // opaque branch that dereferences null
        try {
            ((SdkReadyListener) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant; the first four decoded chars are a key header.
    private static String decodeBlock(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // HeaderXorCipher's static index and offset are shared, so the whole decode runs under
        // this lock.
        synchronized (HeaderXorCipher.lock) {
            char[] decoded = HeaderXorCipher.prepare(cipherKey, chars, seed);
            HeaderXorCipher.index = 4;
            while (HeaderXorCipher.index < decoded.length) {
                HeaderXorCipher.offset = HeaderXorCipher.index - 4;
                // At index 4 the offset is 0, so only header char 0 applies; index 5 uses header
                // char 1 and cipherKey once, and the pattern repeats every four characters.
                decoded[HeaderXorCipher.index] = (char) (decoded[HeaderXorCipher.index] ^ decoded[HeaderXorCipher.index % 4] ^ HeaderXorCipher.offset * cipherKey);
                HeaderXorCipher.index++;
            }
            // The output is four characters shorter than the prepared array because the header is
            // dropped.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
