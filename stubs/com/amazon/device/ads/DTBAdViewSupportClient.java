// Stand-in for the ad bidding SDK (no registry serves it): only what DtbBidAdapter uses; kept out of the jar.
package com.amazon.device.ads;

public class DTBAdViewSupportClient {
}
