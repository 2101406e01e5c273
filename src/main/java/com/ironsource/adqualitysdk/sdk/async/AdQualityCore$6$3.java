package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class AdQualityCore$6$3 {
	private AdQualityCore$6 outer;

	AdQualityCore$6$3(final AdQualityCore$6 outer) {
		this.outer = outer;
	}

	final void onInitFailed(final String message) {
		AdQualityCore.access$31000(this.outer.owner, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
	}
}
