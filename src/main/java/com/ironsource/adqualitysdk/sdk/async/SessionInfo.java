/*
 * Holds the app key, the init source and a lazily created user id. Every read and write is
 * synchronized on the instance, so all threads see the latest value.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.UUID;

final class SessionInfo {
    private String appKey;
    private String initSource;
    private String userId;

    final synchronized void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    final synchronized String getAppKey() {
        return appKey;
    }

    final synchronized void setInitSource(String initSource) {
        this.initSource = initSource;
    }

    final synchronized String getInitSource() {
        return initSource;
    }

    /**
     * Makes a random UUID only on the first call and keeps it afterwards, so getUserId returns
     * null until this has run once.
     */
    final synchronized void prepareUserId() {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
    }

    final synchronized String getUserId() {
        return userId;
    }
}
