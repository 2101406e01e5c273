// Stand-in for the ad bidding SDK (no registry serves it): only what DtbBidAdapter uses; kept out of the jar.
package com.amazon.device.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {

    public String getBidId() {
        return null;
    }

    public String getCrid() {
        return null;
    }

    public String getImpressionUrl() {
        return null;
    }

    public HashMap<String, Object> getRenderingMap() {
        return null;
    }

    public Bundle getRenderingBundle() {
        return null;
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return null;
    }

    public List<DTBAdSize> getDTBAds() {
        return null;
    }

    public String getPricePoints(DTBAdSize adSize) {
        return null;
    }
}
