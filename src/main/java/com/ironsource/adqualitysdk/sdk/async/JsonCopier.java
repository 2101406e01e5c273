/*
 * Helpers for copying and converting org.json values: a shallow object copy, a string-list reader,
 * and generic array and object mappers. The mappers take their per-item conversion from the
 * caller's ArrayItemMapper or ObjectEntryMapper.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JsonCopier {

    private JsonCopier() {
    }

    /**
     * Only top-level keys are copied; nested objects and arrays stay shared with the source.
     */
    static JSONObject copy(JSONObject source) throws JSONException {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, source.opt(key));
        }
        return copy;
    }

    /**
     * Items are appended to into, which is also returned; a missing or non-array key leaves it
     * unchanged.
     */
    static List<String> copyStringList(JSONObject source, String key, List<String> into) {
        JSONArray array = source.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                into.add(array.optString(i));
            }
        }
        return into;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> mapArray(JSONArray array, ArrayItemMapper mapper) {
        if (array == null) {
            return null;
        }
        List<T> result = new ArrayList<T>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add((T) mapper.mapItem(array, i));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> mapObject(JSONObject object, ObjectEntryMapper mapper) {
        if (object == null) {
            return null;
        }
        // LinkedHashMap keeps the order in which keys() produced the names.
        Map<String, V> result = new LinkedHashMap<String, V>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, (V) mapper.mapEntry(object, key));
        }
        return result;
    }

    interface ArrayItemMapper {
        Object mapItem(JSONArray array, int index);
    }

    interface ObjectEntryMapper {
        Object mapEntry(JSONObject object, String name);
    }
}
