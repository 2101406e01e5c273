package com.ironsource.adqualitysdk.sdk.async;

import com.amazon.device.ads.AdRegistration;

final class BiddingNetwork {
    // The network's key is one of the SDK's own names, a hidden string: blank.
    private static final String NETWORK_KEY = "";

    private BiddingNetwork() {
    }

    // True when the app carries the bidding SDK that DtbBidAdapter hooks.
    static boolean isPresent() {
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
