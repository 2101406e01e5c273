/*
 * Deferred half of ReceiverForwarder. When run, it calls the receiver's callable with the
 * receiver's stored arguments combined by Forwarders.appendArgs with the receiver, context and
 * intent. This is the same call the immediate path makes.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.content.Intent;

final class ReceiveTask extends AbstractTask {

    private ReceiverForwarder receiver;
    private Context context;
    private Intent intent;

    ReceiveTask(ReceiverForwarder receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        receiver.invocable.invoke(receiver.session, receiver.tracker, Forwarders.appendArgs(receiver.args, new Object[]{receiver, context, intent}));
    }
}
