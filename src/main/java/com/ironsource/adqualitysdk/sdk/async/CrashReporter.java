/*
 * Sends error reports to Log.error and turns a throwable's stack trace into text. Both shorter
 * report overloads call the six-argument one with all three flags set to true, and those flags are
 * not read there. Only the tag, the message (with any extra appended) and the throwable reach the
 * log.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.io.PrintWriter;
import java.io.StringWriter;

final class CrashReporter {

    private CrashReporter() {
    }

    static void report(String tag, String msg, Throwable t, boolean flag1, boolean flag2, boolean flag3) {
        Log.error(tag, msg, t);
    }

    static void report(String tag, String msg, String extra, Throwable t) {
        report(tag, msg + extra, t, true, true, true);
    }

    static void report(String tag, String msg, Throwable t) {
        report(tag, msg, t, true, true, true);
    }

    static String describe(Throwable t) {
        // Captures the full printed trace, causes included, as one string; CreateAdapterTask
        // stores this text in the initializer's error map.
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
