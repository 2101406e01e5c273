/*
 * Creates one ad network's adapter when executed. It writes a debug line naming the key, then
 * calls AdQualityInitializer.createAdapter with the owner's initializer, context and completion
 * callback. On any throwable the failure is recorded and execute returns early. Strings for the
 * log tags and messages come from decodeFromTable, which reads a static char table under
 * TableCipher's lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.View;

final class CreateAdapterTask extends AbstractTask {
    /**
     * This amount is subtracted from every char looked up in decodeFromTable.
     */
    private static int charOffset = 272;
    /**
     * Together with decodeBytes, selects the decode input: decodeBytes is checked first, so with
     * both set to true as here, the byte path is used.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] charTable = {};
    /**
     * Supplies the initializer, the context and the completion callback; this task itself carries
     * only the keys and the network info.
     */
    private LoadAdNetworkTask owner;
    private String lowerKey;
    private String rawKey;
    private AdNetworkInfo networkInfo;

    CreateAdapterTask(LoadAdNetworkTask owner, String lowerKey, String rawKey, AdNetworkInfo networkInfo) {
        super();
        this.owner = owner;
        this.lowerKey = lowerKey;
        this.rawKey = rawKey;
        this.networkInfo = networkInfo;
    }

    @Override
    public void execute() {
        int flag = 0;
        Log.debug(decodeFromTable(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern(),
                decodeFromTable(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern() + lowerKey);
        try {
            // Any Throwable is caught, Errors included, so a broken network adapter cannot end
            // this task with an exception.
            AdQualityInitializer.createAdapter(owner.owner, owner.context, rawKey, lowerKey, networkInfo, owner.onComplete);
        } catch (Throwable t) {
            // The failure is reported three ways: a ReportFailureTask with INIT_FAILED is queued
            // on the event thread for lowerKey, the stack trace text is stored under rawKey, and a
            // CrashReporter entry is logged.
            TaskRunner.runOnEventThread(new ReportFailureTask(AdQualityInitializer.getReportSink(owner.owner), lowerKey, InitStatus.FailStatus.INIT_FAILED));
            // DeferredInitStepTask skips every accepted callback whose key is in this error map,
            // so a failed network is not forwarded when its callback key matches rawKey.
            AdQualityInitializer.getErrors(owner.owner).put(rawKey, CrashReporter.describe(t).toString());
            CrashReporter.report(decodeFromTable(android.os.Process.getGidForName("") + 128, null, null, "").intern(),
                    decodeFromTable(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern() + lowerKey, t, true, true, true);
            // Returning here keeps the counter update below from running after a failure.
            return;
        }
        // Advances the static counters; starting from a flowState of 1, next is 8, so flowCounter
        // becomes 8.
        int next = flowState + 7;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : flag) != 0) {
            // opaque branch that dereferences null
            try {
                ((CreateAdapterTask) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string constant by looking its characters up in the table.
    private static String decodeFromTable(int base, String text, int[] codes, String raw) {
        // The loop's index and length are static fields of TableCipher, so the lock keeps two
        // concurrent decodes from overwriting each other's counters. The input is the bytes of
        // raw, the chars of text or the codes, in that order of preference.
        try {
            byte[] rawBytes = raw != null ? raw.getBytes("") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (TableCipher.lock) {
                char[] table = CreateAdapterTask.charTable;
                int offset = CreateAdapterTask.charOffset;
                if (decodeBytes) {
                    char[] decoded = new char[TableCipher.length = rawBytes.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        // The byte path adds base to the index, while the char and code paths
                        // subtract it. With codes {4, 7} and base 3, out[0] is table[4] - offset
                        // and out[1] is table[1] - offset.
                        decoded[TableCipher.index] = (char) (table[rawBytes[TableCipher.length - 1 - TableCipher.index] + base] - offset);
                        TableCipher.index++;
                    }
                    return new String(decoded);
                }
                if (decodeChars) {
                    char[] decoded = new char[TableCipher.length = textChars.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        decoded[TableCipher.index] = (char) (table[textChars[TableCipher.length - 1 - TableCipher.index] - base] - offset);
                        TableCipher.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableCipher.length = codes.length];
                TableCipher.index = 0;
                while (TableCipher.index < TableCipher.length) {
                    decoded[TableCipher.index] = (char) (table[codes[TableCipher.length - 1 - TableCipher.index] - base] - offset);
                    TableCipher.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable t) {
            // Lets any failure from getBytes or an out-of-range index leave unchecked, with no
            // throws clause; writing throw keeps the compiler aware that this path ends.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type T is unchecked and erased at run time, so the original
        // throwable propagates unchanged, even when it is a checked exception.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
