/*
 * A function of a session, a tracker and an argument list, whose answer is wrapped in Result.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

interface Invocable {
    Result invoke(Session session, EventTracker tracker, List<Object> args);

    final class Result {
        private final Object value;

        Result(Object value) {
            this.value = value;
        }

        Object getValue() {
            return value;
        }

        /**
         * Only Boolean.TRUE counts as true; null and any other value, even a non-empty string,
         * count as false.
         */
        boolean isTrue() {
            return Boolean.TRUE.equals(value);
        }
    }
}
