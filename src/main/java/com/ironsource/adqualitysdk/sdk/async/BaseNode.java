/*
 * Base for nodes that take positional argument lists. The static helpers read and slice those
 * lists, and every instance method returns null unless a subclass overrides it.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNode {

    /**
     * Throws IndexOutOfBoundsException for a bad index and ClassCastException for a wrong type. A
     * null element passes the cast and comes back as null.
     */
    static <T> T argOf(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }

    /**
     * Returns false for a null element, since isInstance rejects null.
     */
    static boolean isArgOf(List<Object> args, int index, Class type) {
        return type.isInstance(args.get(index));
    }

    /**
     * Copies the tail, so later changes do not touch the caller's list. Example: [a, b, c] with
     * index 1 gives [b, c], and an index equal to the size gives an empty list.
     */
    static List<Object> argsFrom(List<Object> args, int index) {
        return new ArrayList<>(args.subList(index, args.size()));
    }

    public Object invoke(EventTracker tracker, List<Object> args) {
        return null;
    }

    public Object map(EventTracker tracker, List<Object> args) {
        return null;
    }

    public Object filter(EventTracker tracker, List<Object> args) {
        return null;
    }

    public <T> ValueProvider<T> requestHandle(Session session, EventTracker tracker, List<Object> args) {
        return null;
    }

    public Object resolveValue(Session session, EventTracker tracker, List<Object> args) {
        return null;
    }

    public List<ValueProvider> requestAll(Session session, EventTracker tracker, List<Object> args) {
        return null;
    }

    public List<Object> resolveAll(Session session, EventTracker tracker, List<Object> args) {
        return null;
    }

    public Object invoke(String method, List<Object> args, EventCallback callback) {
        return null;
    }
}
