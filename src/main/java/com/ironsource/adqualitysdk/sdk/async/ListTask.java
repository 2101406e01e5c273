/*
 * Task that calls the forwarder's callable with the forwarder's session and tracker, passing a
 * fixed list of values chosen when the task was built.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class ListTask extends AbstractTask {

    private ListForwarder forwarder;
    private List values;

    ListTask(ListForwarder forwarder, List values) {
        this.forwarder = forwarder;
        this.values = values;
    }

    @Override
    public final void run() {
        forwarder.invocable.invoke(forwarder.session, forwarder.tracker, values);
    }
}
