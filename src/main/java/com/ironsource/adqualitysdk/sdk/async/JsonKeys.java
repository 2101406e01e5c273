/*
 * Holds the key names that GenerateEventTask and InitEventReceiver use for JSON fields.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class JsonKeys {
    static final String INIT_EVENT = "";
    static final String sourceKey = "";
    static final String valueKey = "";
    static final String eventKey = "";
    static final String fallbackKey = "";

    private JsonKeys() {
    }
}
