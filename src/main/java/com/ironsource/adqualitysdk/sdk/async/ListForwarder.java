/*
 * Proxy handler that queues every call not declared by Object as a ListTask, carrying this handler
 * and the call's arguments. Object methods such as equals go to Forwarders.objectMethod.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

final class ListForwarder implements InvocationHandler {
    final Invocable invocable;
    final Session session;
    final EventTracker tracker;

    ListForwarder(Invocable invocable, Session session, EventTracker tracker) {
        this.invocable = invocable;
        this.session = session;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return Forwarders.objectMethod(proxy, method, args, this);
        }
        // A null args array becomes an empty list. The call returns null at once because the work
        // runs later on TaskRunner.
        TaskRunner.execute(new ListTask(this, args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args))));
        return null;
    }
}
