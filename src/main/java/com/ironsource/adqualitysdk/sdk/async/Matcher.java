/*
 * Base for query sources: getEntry returns the concrete Entry, and build turns a Filter into a
 * Query. Entry carries a list of Invocable predicates and a search depth. Its build pairs the
 * filter with that depth, and its matches checks a value provider against every predicate.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.List;

abstract class Matcher {

    abstract Entry getEntry();

    abstract Query build(Filter filter);

    static final class Entry extends Matcher {
        private final List functions;
        private final int depth;

        Entry(List functions, int depth) {
            this.functions = functions;
            this.depth = depth;
        }

        @Override
        final Entry getEntry() {
            return this;
        }

        @Override
        final Query build(Filter filter) {
            return new Query(filter, depth);
        }

        final boolean matches(ValueProvider provider, Session session, EventTracker tracker, List args) {
            // Each predicate receives the provider first, followed by the caller's args.
            List<Object> callArgs = new ArrayList<>();
            callArgs.add(provider);
            callArgs.addAll(args);
            // Stops at the first predicate whose result is not Boolean.TRUE; an empty list
            // matches.
            for (Object function : functions) {
                if (!((Invocable) function).invoke(session, tracker, callArgs).isTrue()) {
                    return false;
                }
            }
            return true;
        }
    }
}
