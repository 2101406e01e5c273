/*
 * Level-gated wrappers over android.util.Log: a message is written only when the static level is
 * at or below its priority.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONArray;

final class Log {
    /**
     * Defaults to WARN, so verbose, debug and info messages stay silent until level is lowered.
     */
    static int level = android.util.Log.WARN;

    private Log() {
    }

    static void verbose(String tag, String msg) {
        // Android priorities rise from VERBOSE at 2 to ERROR at 6, so a level of 4 lets only info,
        // warn and error through.
        if (level <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    static void debug(String tag, String msg) {
        if (level <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    static void info(String tag, String msg) {
        if (level <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    static void warn(String tag, String msg) {
        if (level <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    static void error(String tag, String msg) {
        if (level <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg);
        }
    }

    static void error(String tag, String msg, Throwable t) {
        if (level <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg, t);
        }
    }

    /**
     * The array is appended through its toString.
     */
    static void error(String tag, String msg, JSONArray array) {
        error(tag, msg + array);
    }
}
