/*
 * Reads the host's package name and version name once, at construction.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.content.pm.PackageManager;

final class AppInfo {
    private final String packageName;
    private final String appVersion;

    AppInfo(Context context) {
        packageName = context.getPackageName();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version null. The platform's versionName can also be
            // null.
            version = null;
        }
        appVersion = version;
    }

    final String getPackageName() {
        return packageName;
    }

    final String getAppVersion() {
        return appVersion;
    }
}
