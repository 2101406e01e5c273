// Stand-in for the ad bidding SDK (no registry serves it): only what DtbBidAdapter uses; kept out of the jar.
package com.amazon.device.ads;

import org.json.JSONObject;

public class DTBAdSize {

    public String getSlotUUID() {
        return null;
    }

    public AdType getDTBAdType() {
        return null;
    }

    public JSONObject getPubSettings() {
        return null;
    }

    public boolean isInterstitialAd() {
        return false;
    }
}
