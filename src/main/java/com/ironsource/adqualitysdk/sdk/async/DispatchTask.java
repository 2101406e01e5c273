/*
 * Wraps one deferred script call as a Job. When run, it invokes the stored callable with the
 * stored session, tracker and argument list.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class DispatchTask implements Job {

    private List args;
    private Invocable invocable;
    private Session session;
    private EventTracker tracker;

    DispatchTask(List args, Invocable invocable, Session session, EventTracker tracker) {
        this.args = args;
        this.invocable = invocable;
        this.session = session;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // The task puts itself at index 0, so the callee gets it as its first argument. Removing
        // it afterward leaves the list as it was for any later run.
        args.add(0, this);
        invocable.invoke(session, tracker, args);
        args.remove(0);
    }
}
