// Stand-in for the ad bidding SDK (no registry serves it): only what DtbBidAdapter uses; kept out of the jar.
package com.amazon.device.ads;

public class AdRegistration {
    private static final String VERSION = "0.0.0-stand-in";

    public static String getVersion() {
        return VERSION;
    }

    public static String getAppKey() {
        return null;
    }
}
