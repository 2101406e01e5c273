/*
 * Lazily created, process-wide singleton whose single MemberAccess resolver is shared by every
 * caller.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class Registry {
    private static Registry instance;
    private final ValueFactory resolver = new MemberAccess();

    private Registry() {
    }

    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    static synchronized Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }

    ValueFactory getResolver() {
        return resolver;
    }
}
