/*
 * Assembles a JSON report of user, session, app, process and ad network details for one call.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportBuilder {
    // The report's keys are hidden strings: blank.
    private static final String USER_ID = "";
    private static final String SESSION_USER_ID = "";
    private static final String APP_KEY = "";
    private static final String INIT_SOURCE = "";
    private static final String PACKAGE_NAME = "";
    private static final String APP_VERSION = "";
    private static final String PROCESS_NAME = "";
    private static final String NO_TOKEN = "";
    private static final String AD_NETWORKS = "";

    private ReportBuilder() {
    }

    static JSONObject build(String userId, AdQualityInitializer initializer, AppInfo appInfo, Context context, boolean noToken, SessionInfo session) {
        JSONObject report = new JSONObject();
        try {
            if (userId != null) {
                // The user id is written only when given; the session's own user id is added in
                // every case.
                report.put(USER_ID, userId);
            }
            report.put(SESSION_USER_ID, session.getUserId());
            report.put(APP_KEY, session.getAppKey());
            report.put(INIT_SOURCE, session.getInitSource());
            report.put(PACKAGE_NAME, appInfo.getPackageName());
            report.put(APP_VERSION, appInfo.getAppVersion());
            // ProcessNames can return null, and org.json's put with a null value removes the key
            // instead of storing null.
            report.put(PROCESS_NAME, ProcessNames.getProcessName(context));
            report.put(NO_TOKEN, noToken);
            // The network infos from AdQualityInitializer are copied into a nested JSONObject.
            report.put(AD_NETWORKS, new JSONObject(AdQualityInitializer.getNetworkInfos(initializer)));
        } catch (JSONException e) {
            // Fields added before the failure are kept
        }
        return report;
    }
}
