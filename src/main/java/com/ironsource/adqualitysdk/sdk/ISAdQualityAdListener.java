/*
 * Host callback for when an ad unit of a given type is shown or closed.
 */
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityAdListener {
    void adDisplayed(String adUnit, ISAdQualityAdType adType);

    void adClosed(String adUnit, ISAdQualityAdType adType);
}
