/*
 * Builds a JSON record for one ad network, stores it in the owner's network-info map under the
 * callback's key, then picks one outcome from the callback's SDK version. A version equal to a
 * fixed constant, or a key the owner marks as skipped, posts a SKIPPED load status on the event
 * thread. A version the owner supports queues a CheckAdNetworkTask on the worker thread and adds
 * the callback to the accepted list. Any other version reports VERSION_NOT_SUPPORTED, sends a
 * crash report and tells the init listener. onFailure reports TASK_FAILED and forwards the
 * throwable to the crash reporter.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONObject;

final class AdNetworkInitTask extends AbstractTask {
    /**
     * Only the low 16 bits take effect in decodeXor, because each XOR result is cast to char.
     */
    private static long cipherKey = -7491537190567625430L;
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * Source table for decodeShifted; params[0] and params[1] pick the start and length of the
     * slice that is read.
     */
    private static char[] charTable = {};
    /**
     * Package-visible and final; CheckAdNetworkTask is built with this task, so it can reach these
     * fields.
     */
    final AdQualityInitializer owner;
    final AdNetworkCallback callback;
    final String key;
    private String sdkName;

    AdNetworkInitTask(AdQualityInitializer owner, AdNetworkCallback callback, String key, String sdkName) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.key = key;
        this.sdkName = sdkName;
    }

    @Override
    public void execute() throws Exception {
        int next = flowCounter + 119;
        flowState = next % 128;
        int parity = next % 2;
        JSONObject adNetworkInfo = AdQualityInitializer.createNetworkInfo(owner, callback);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Puts a temporary true flag on the record; a matching remove runs after the version
        // branches.
        adNetworkInfo.put(decodeXor("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 11839)
                .intern(), true);

        // Storing the record before any branch gives the map an entry for this network whatever
        // the outcome, and the branches below keep adding flags to this same record.
        AdQualityInitializer.getNetworkInfos(owner).put(callback.getKey(), adNetworkInfo);

        String sdkVersion = callback.getSdkVersion();
        // The order of the else-if chain matters: a version equal to this constant is skipped
        // before isSkipped or isSupported is even consulted.
        if (decodeShifted(new int[]{}, "", false).intern().equals(sdkVersion)) {
            Log.debug(decodeXor("", (ViewConfiguration.getScrollBarSize() >> 8) + 20627).intern(),
                    callback.getName() + decodeXor("", 7283 - ExpandableListView.getPackedPositionGroup(0L)).intern());
            TaskRunner.runOnEventThread(new ReportLoadTask(AdQualityInitializer.getReportSink(owner), key, InitStatus.LoadStatus.SKIPPED));
        } else if (AdQualityInitializer.isSkipped(owner, key)) {
            Log.debug(decodeXor("", 20627 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                    callback.getName() + decodeXor("", Color.green(0) + 20269).intern());
            TaskRunner.runOnEventThread(new ReportLoadTask(AdQualityInitializer.getReportSink(owner), key, InitStatus.LoadStatus.SKIPPED));
            adNetworkInfo.put(decodeXor("", 13858 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), true);
            int branchNext = flowCounter + 53;
            flowState = branchNext % 128;
            int branchParity = branchNext % 2;
        } else if (AdQualityInitializer.isSupported(callback, sdkVersion)) {
            TaskRunner.runOnWorkerThread(new CheckAdNetworkTask(this));
            AdQualityInitializer.getAccepted(owner).add(callback);
        } else {
            // Unsupported versions get a false flag, a failure status, a crash report and a
            // listener call, in that order.
            adNetworkInfo.put(decodeXor("", KeyEvent.normalizeMetaState(0) + 38993).intern(), false);
            TaskRunner.runOnEventThread(new ReportFailureTask(AdQualityInitializer.getReportSink(owner), key, InitStatus.FailStatus.VERSION_NOT_SUPPORTED));
            CrashReporter.report(decodeXor("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 20627).intern(),
                    sdkName + decodeXor("", 13121 - TextUtils.indexOf("", "", 0, 0)).intern(), null, true, true, true);

            // The message is the network name, a fixed separator, the SDK version and a fixed
            // suffix.
            owner.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
                    callback.getName() + decodeXor("", 43853 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()
                            + callback.getSdkVersion() + decodeShifted(new int[]{}, "", false).intern());
        }

        // Runs after whichever branch completed; if any earlier step throws, execute exits and
        // this removal never happens.
        adNetworkInfo.remove(decodeXor("", View.MeasureSpec.getSize(0) + 11839).intern());
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The TASK_FAILED status is posted before the crash report, and the report's message ends
        // with the key.
        TaskRunner.runOnEventThread(new ReportFailureTask(AdQualityInitializer.getReportSink(owner), key, InitStatus.FailStatus.TASK_FAILED));
        CrashReporter.report(decodeXor("", MotionEvent.axisFromString("") + 20628).intern(),
                decodeShifted(new int[]{}, "", true).intern() + key, throwable, true, true, true);
        int next = flowCounter + 97;
        flowState = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string constant.
    private static String decodeXor(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // XorCipher.index and XorCipher.key are shared static fields, so every decode holds this
        // lock while it uses them.
        synchronized (XorCipher.lock) {
            XorCipher.key = seed;
            char[] decoded = new char[chars.length];
            XorCipher.index = 0;
            while (XorCipher.index < chars.length) {
                // At index 0 the product index * key is 0, so the seed has no effect on the first
                // character.
                decoded[XorCipher.index] = (char) (chars[XorCipher.index] ^ XorCipher.index * XorCipher.key ^ cipherKey);
                XorCipher.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeShifted(int[] params, String flags, boolean reverse) {
        // Checked exceptions from getBytes are caught here and rethrown unchecked, so this method
        // declares none.
        try {
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            String result;
            synchronized (ShiftCipher.lock) {
                // params holds, in order, the table start, the length, a subtraction amount and a
                // rotation count.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = AdNetworkInitTask.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    ShiftCipher.index = 0;
                    char previous = '\0';
                    while (ShiftCipher.index < length) {
                        if (flagBytes[ShiftCipher.index] == 1) {
                            // Each output char is twice the input, plus 1 when its flag byte is 1,
                            // minus the previous output; inputs 50 and 60 with flags 0 and 1 give
                            // 100, then 120 + 1 - 100 = 21.
                            decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) - previous);
                        }
                        previous = decoded[ShiftCipher.index];
                        ShiftCipher.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places; with length 4 and rotation 1, "abcd" becomes
                // "bcda".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reversal runs after rotation, so the two steps apply in that order.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftCipher.index = 0;
                    while (ShiftCipher.index < length) {
                        reversed[ShiftCipher.index] = chars[length - ShiftCipher.index - 1];
                        ShiftCipher.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ShiftCipher.index = 0;
                    while (ShiftCipher.index < length) {
                        // Subtracts params[2], which is the same value as shift; a shift of 3
                        // turns 'd' into 'a'.
                        chars[ShiftCipher.index] = (char) (chars[ShiftCipher.index] - params[2]);
                        ShiftCipher.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
