/*
 * Adapts a BaseNode so it can be called through the Invocable interface.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class NodeFunction implements Invocable {
    private final BaseNode node;

    NodeFunction(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Result invoke(Session session, EventTracker tracker, List<Object> args) {
        // The session is ignored; only the tracker and arguments reach the node, and its return
        // value is wrapped in a new Result.
        return new Result(node.invoke(tracker, args));
    }
}
