/*
 * Adapts a Matcher to the Filter interface for single-result queries. test passes the candidate
 * provider, the stored session, tracker and extra arguments to the matcher's entry.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class SingleFilter implements Filter {

    private Matcher matcher;
    private Session session;
    private EventTracker tracker;
    private List args;

    SingleFilter(Matcher matcher, Session session, EventTracker tracker, List args) {
        this.matcher = matcher;
        this.session = session;
        this.tracker = tracker;
        this.args = args;
    }

    @Override
    public final boolean test(ValueProvider provider) {
        return matcher.getEntry().matches(provider, session, tracker, args);
    }
}
