/*
 * Mutable settings a host fills in before initialize: user id, log level, test mode and
 * initialization source.
 */
package com.ironsource.adqualitysdk.sdk;

import android.util.Log;

public class ISAdQualityConfig {
    private String userId;
    private boolean userIdSet;
    /**
     * Starts at android.util.Log.WARN. The example raises it to Log.VERBOSE.
     */
    private int logLevel = Log.WARN;
    private boolean testMode;
    private String initializationSource;

    public ISAdQualityConfig() {
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Sets userIdSet even when the id is null, so isUserIdSet separates an explicit null from a
     * setter that was never called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        this.userIdSet = true;
    }

    public boolean isUserIdSet() {
        return userIdSet;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public String getInitializationSource() {
        return initializationSource;
    }

    public void setInitializationSource(String initializationSource) {
        this.initializationSource = initializationSource;
    }
}
