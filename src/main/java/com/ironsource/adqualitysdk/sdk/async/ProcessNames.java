/*
 * Finds the name of the current process, directly on Android P and newer, otherwise by matching
 * this process's pid in the running process list.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

final class ProcessNames {

    private ProcessNames() {
    }

    static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager leaves the list null, which falls through to the null result.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // Reached when the list is absent or no entry matches this pid.
        return null;
    }
}
