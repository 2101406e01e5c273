package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class AdListenerForwarder implements ISAdQualityAdListener {
	private InitializeTask outer;

	AdListenerForwarder(final InitializeTask outer) {
		this.outer = outer;
	}

	@Override
	public final void adDisplayed(final String s, final ISAdQualityAdType isAdQualityAdType) {
		if (AdQualityCore.getAdListener(this.outer.owner) != null) {
			AdQualityCore.getAdListener(this.outer.owner).adDisplayed(s, isAdQualityAdType);
		}
	}

	@Override
	public final void adClosed(final String s, final ISAdQualityAdType isAdQualityAdType) {
		if (AdQualityCore.getAdListener(this.outer.owner) != null) {
			AdQualityCore.getAdListener(this.outer.owner).adClosed(s, isAdQualityAdType);
		}
	}
}
