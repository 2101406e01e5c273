/*
 * Creates value providers from a root object and a query, and looks up strings by class and name,
 * by a JSON array of names, or by target and name.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

import org.json.JSONArray;

interface ValueFactory {
    <T> ValueProvider<T> create(Object root, Query query);

    List<ValueProvider> createAll(Object root, Query query);

    String lookup(Class type, String name);

    String lookupPath(Object target, JSONArray names);

    String lookupValue(Object target, String name);
}
