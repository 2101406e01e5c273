/*
 * Proxy handler that looks up each call not declared by Object by method name in a map of
 * Invocables, and queues a MapTask for the one it finds. Object methods go to
 * Forwarders.objectMethod.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

final class MapForwarder implements InvocationHandler {
    private final Map<String, Invocable> functions;
    final Session session;
    final EventTracker tracker;

    MapForwarder(Map<String, Invocable> functions, Session session, EventTracker tracker) {
        this.functions = functions;
        this.session = session;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return Forwarders.objectMethod(proxy, method, args, this);
        }
        // Only the name is used, so overloads share one function; a name with no entry is ignored,
        // and every call returns null without waiting.
        Invocable function = functions.get(method.getName());
        if (function != null) {
            TaskRunner.execute(new MapTask(this, function, args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args))));
        }
        return null;
    }
}
