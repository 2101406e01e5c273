/*
 * Groups enum values for load and failure outcomes; the class itself is never instantiated.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class InitStatus {

    private InitStatus() {
    }

    enum LoadStatus {
        SKIPPED
    }

    enum FailStatus {
        VERSION_NOT_SUPPORTED,
        TASK_FAILED,
        REQUIRES_NEWER_SDK,
        INIT_FAILED
    }
}
