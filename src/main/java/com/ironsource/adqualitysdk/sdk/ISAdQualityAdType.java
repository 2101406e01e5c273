/*
 * Ad type enum keyed by an int code. UNKNOWN(0) is the only constant declared.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN(0);

    private final int code;

    ISAdQualityAdType(int code) {
        this.code = code;
    }

    /**
     * Returns the constant whose code matches, or UNKNOWN otherwise, so fromInt(0) and fromInt(7)
     * both yield UNKNOWN.
     */
    public static ISAdQualityAdType fromInt(int code) {
        for (ISAdQualityAdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
