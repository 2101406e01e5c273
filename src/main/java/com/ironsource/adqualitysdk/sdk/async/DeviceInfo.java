package com.ironsource.adqualitysdk.sdk.async;

import com.amazon.device.ads.AdRegistration;

final class DeviceInfo {
    // The network's key is one of the SDK's own names, a hidden string: blank.
    private static final String NETWORK_KEY = "";

    private DeviceInfo() {
    }

    // True when the app carries the bidding SDK that DtbBidAdapter hooks.
    static boolean getInitParams() {
        try {
            AdRegistration.class.getName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    // The bidding adapter reads its SDK's version itself, so it gets none.
    static AdNetworkInfo getAdNetworkInfo() {
        return new AdNetworkInfo(DtbBidAdapter.class.getName(), null);
    }

    static String getKey() {
        return NETWORK_KEY;
    }
}
