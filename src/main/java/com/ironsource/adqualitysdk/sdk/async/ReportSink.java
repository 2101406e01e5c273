/*
 * Collects load and fail statuses as one list per network key and renders a key's list as text.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Status board per network key; used on the event thread only.
final class ReportSink {
    /**
     * Each list keeps its statuses in the order they were recorded.
     */
    private final Map<String, List<Enum<?>>> statuses = new HashMap<>();

    ReportSink() {
    }

    void register(String key) {
        // Registering a key again replaces its list, dropping statuses already recorded.
        statuses.put(key, new ArrayList<>());
    }

    void record(String key, Enum<?> status) {
        statuses.computeIfAbsent(key, k -> new ArrayList<>()).add(status);
    }

    String getReport(String key) {
        // Gives the list's text, for example "[A, B]" after recording A then B, or "null" for a
        // key never seen.
        return String.valueOf(statuses.get(key));
    }
}
