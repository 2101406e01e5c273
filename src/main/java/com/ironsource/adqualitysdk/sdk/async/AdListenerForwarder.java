/*
 * Passes ad display and close events on to the host's ad listener. It reads that listener from the
 * core at each event, so a listener set later still gets events. When no listener is set, the
 * event is dropped.
 */
package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class AdListenerForwarder implements ISAdQualityAdListener {
	private InitializeTask outer;

	AdListenerForwarder(final InitializeTask outer) {
		this.outer = outer;
	}

	@Override
	public final void adDisplayed(final String adUnit, final ISAdQualityAdType adType) {
		if (AdQualityCore.getAdListener(this.outer.owner) != null) {
			AdQualityCore.getAdListener(this.outer.owner).adDisplayed(adUnit, adType);
		}
	}

	@Override
	public final void adClosed(final String adUnit, final ISAdQualityAdType adType) {
		if (AdQualityCore.getAdListener(this.outer.owner) != null) {
			AdQualityCore.getAdListener(this.outer.owner).adClosed(adUnit, adType);
		}
	}
}
