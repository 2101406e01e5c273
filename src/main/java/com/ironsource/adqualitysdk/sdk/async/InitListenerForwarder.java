package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class InitListenerForwarder implements ISAdQualityInitListener {
	private InitializeTask outer;

	InitListenerForwarder(final InitializeTask outer) {
		this.outer = outer;
	}

	@Override
	public final void adQualitySdkInitSuccess() {
		AdQualityCore.access$32200(this.outer.owner);
	}

	@Override
	public final void adQualitySdkInitFailed(final ISAdQualityInitError isAdQualityInitError, final String s) {
		AdQualityCore.access$31000(this.outer.owner, isAdQualityInitError, s);
	}
}
