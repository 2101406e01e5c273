/*
 * Task that runs a given callable with a fixed argument list. The owning MapForwarder supplies the
 * session and tracker the call runs under.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class MapTask extends AbstractTask {

    private MapForwarder owner;
    private Invocable invocable;
    private List args;

    MapTask(MapForwarder owner, Invocable invocable, List args) {
        this.owner = owner;
        this.invocable = invocable;
        this.args = args;
    }

    @Override
    public final void run() {
        invocable.invoke(owner.session, owner.tracker, args);
    }

}
