/*
 * Holds a profile name, its parent's name and JSON settings. All are set once in the constructor
 * and none are exposed.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

public final class AdProfile {
    private final String parentName;
    private final String name;
    private final JSONObject settings;

    public AdProfile(String parentName, String name, JSONObject settings) {
        this.parentName = parentName;
        this.name = name;
        this.settings = settings;
    }
}
