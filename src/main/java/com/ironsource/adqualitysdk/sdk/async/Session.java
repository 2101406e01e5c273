/*
 * Keeps three concurrent maps from a name to an Invocable: one for sync handlers, one for async
 * handlers and one for send handlers.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Session {
    final Map<String, Invocable> syncHandlers = new ConcurrentHashMap<>();
    final Map<String, Invocable> asyncHandlers = new ConcurrentHashMap<>();
    final Map<String, Invocable> sendHandlers = new ConcurrentHashMap<>();
}
