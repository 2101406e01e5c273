/*
 * Marks one ad network as needing a newer SDK version, unless the owner's error map already holds
 * its key. It posts REQUIRES_NEWER_SDK on the event thread, stores a network-info record with a
 * false flag, and copies the report sink's text for the key into the error map. It then calls the
 * init listener with the network's name, its SDK version and its required version, and sends the
 * report to the crash reporter. Once the error map holds the key, later runs for the same adapter
 * do nothing.
 */
package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterAdNetworkTask extends AbstractTask {
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * Source table for decodeShifted in this class, separate from the table of the same name in
     * AdNetworkInitTask.
     */
    private static char[] charTable = {};
    /**
     * Supplies owner and adNetwork; every step below goes through these two fields.
     */
    private AdNetworkRegistrar parent;

    RegisterAdNetworkTask(AdNetworkRegistrar parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() throws UnsupportedEncodingException {
        // The error-map entry written further down acts as the guard that stops a second report
        // for the same key.
        if (!AdQualityInitializer.getErrors(parent.owner).containsKey(parent.adNetwork.getKey())) {
            TaskRunner.runOnEventThread(new ReportFailureTask(AdQualityInitializer.getReportSink(parent.owner), parent.adNetwork.getKey(), InitStatus.FailStatus.REQUIRES_NEWER_SDK));

            JSONObject adNetworkInfo = AdQualityInitializer.createNetworkInfo(parent.owner, parent.adNetwork);
            try {
                // JSONObject.put with a boolean only throws for a null name; if it does, the
                // record is still stored, just without this flag.
                adNetworkInfo.put(decodeShifted(new int[]{}, "", false).intern(), false);
                int next = flowState + 107;
                flowCounter = next % 128;
                int parity = next % 2;
            } catch (JSONException e) {
                // ignored
            }

            AdQualityInitializer.getNetworkInfos(parent.owner).put(parent.adNetwork.getKey(), adNetworkInfo);

            // The report text is read only after the failure status has been queued on the event
            // thread.
            String reportData = AdQualityInitializer.getReportSink(parent.owner).getReport(parent.adNetwork.getKey());
            // The report text is kept as the error for this key and is also sent with the crash
            // report below.
            AdQualityInitializer.getErrors(parent.owner).put(parent.adNetwork.getKey(), reportData);
            // The listener message joins the network name, its SDK version and the required
            // version, with fixed text between them.
            parent.owner.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                    parent.adNetwork.getName() + decodeShifted(new int[]{}, "", false).intern() + parent.adNetwork.getSdkVersion()
                            + decodeShifted(new int[]{}, null, true).intern() + parent.adNetwork.getRequiredAdQualityVersion()
                            + decodeShifted(new int[]{}, "", true).intern());

            CrashReporter.report(decodeShifted(new int[]{}, "", false).intern(), reportData, null, true, true, true);
            int next = flowState + 83;
            flowCounter = next % 128;
            int parity = next % 2;
        }
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeShifted(int[] params, String flags, boolean reverse) throws UnsupportedEncodingException {
        // Unlike AdNetworkInitTask's version, this one lets the checked encoding exception out
        // through its throws clause instead of rethrowing.
        byte[] flagBytes = flags != null ? flags.getBytes("") : null;
        String result;
        synchronized (ShiftCipher.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = RegisterAdNetworkTask.charTable;
            char[] chars = new char[length];
            // Copies params[1] chars starting at params[0]; the steps then run in order: flag
            // step, left rotation by params[3], optional reversal, and subtraction of params[2].
            System.arraycopy(table, start, chars, 0, length);
            if (flagBytes != null) {
                char[] decoded = new char[length];
                ShiftCipher.index = 0;
                char previous = '\0';
                while (ShiftCipher.index < length) {
                    if (flagBytes[ShiftCipher.index] == 1) {
                        decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) + 1 - previous);
                    } else {
                        decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) - previous);
                    }
                    previous = decoded[ShiftCipher.index];
                    ShiftCipher.index++;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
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
                    chars[ShiftCipher.index] = (char) (chars[ShiftCipher.index] - params[2]);
                    ShiftCipher.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
