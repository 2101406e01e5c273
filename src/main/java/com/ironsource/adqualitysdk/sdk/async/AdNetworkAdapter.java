/*
 * Base for ad network adapters, which createAdapter builds by reflection through a one-String
 * constructor. The version string is the only state.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AdNetworkAdapter {
    private final String version;

    AdNetworkAdapter(String version) {
        this.version = version;
    }

    /**
     * Delegates to getSdkVersion, so a subclass that overrides that method changes both.
     */
    public String getVersionNumber() {
        return getSdkVersion();
    }

    public String getSdkVersion() {
        return version;
    }

    abstract Class resolveClass(String className);

    abstract Map<String, BidHandler> buildCallbacks();

    /**
     * Puts the source first and the args after it. For example, args 1 and 2 reach onEvent as
     * [source, 1, 2].
     */
    final void notifyCall(Object source, EventCallback callback, String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(source);
        Collections.addAll(call, args);
        callback.onEvent(name, call);
    }

    interface BidHandler {
        Object invoke(List<Object> args, EventCallback callback);
    }
}
