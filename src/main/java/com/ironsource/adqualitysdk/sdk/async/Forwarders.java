/*
 * Helpers for forwarding proxies: one builds a new argument list with extras appended, and the
 * other answers Object's own methods called on a proxy.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Forwarders {

    static List<Object> appendArgs(List args, Object[] extras) {
        // Copies the list first, so the caller's list is not changed; [a] with extras {b, c} gives
        // [a, b, c].
        List<Object> all = new ArrayList<>(args);
        all.addAll(Arrays.asList(extras));
        return all;
    }

    // Object's own methods called on a forwarding proxy: identity equality and hash, the handler's text.
    static Object objectMethod(Object proxy, Method method, Object[] args, Object handler) throws ReflectiveOperationException {
        switch (method.getName()) {
            case "equals":
                // A proxy equals only itself, with identity used in place of the handler's equals.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // Any other name, toString for example, is invoked on the handler with the same
                // arguments.
                return method.invoke(handler, args);
        }
    }
}
