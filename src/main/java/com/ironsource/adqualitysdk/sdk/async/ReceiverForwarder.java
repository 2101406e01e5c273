/*
 * Broadcast receiver that turns each intent it receives into a call to a script callable. The call
 * runs under the stored session and tracker, and its arguments are the stored ones combined with
 * this receiver, the context and the intent.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ReceiverForwarder extends BroadcastReceiver {

    private Forwarders owner;
    /**
     * Chooses the path in onReceive. True calls the callable on the thread that delivered the
     * broadcast; false queues a ReceiveTask through TaskRunner.
     */
    private boolean immediate;
    final Invocable invocable;
    final Session session;
    final EventTracker tracker;
    final List args;

    ReceiverForwarder(Forwarders owner, boolean immediate, Invocable invocable, Session session, EventTracker tracker, List args) {
        this.owner = owner;
        this.immediate = immediate;
        this.invocable = invocable;
        this.session = session;
        this.tracker = tracker;
        this.args = args;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (immediate) {
            // The receiver passes itself as an argument, so the callee can refer to the receiver
            // that delivered the intent.
            invocable.invoke(session, tracker, Forwarders.appendArgs(args, new Object[]{this, context, intent}));
        } else {
            TaskRunner.execute(new ReceiveTask(this, context, intent));
        }
    }

}
