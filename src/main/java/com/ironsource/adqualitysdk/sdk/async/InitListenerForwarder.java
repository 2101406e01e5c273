/*
 * Relays the initializer's success and failure callbacks to the AdQualityCore that owns the
 * initializing task, passing the error and message on unchanged.
 */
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
		AdQualityCore.notifyInitSuccess(this.outer.owner);
	}

	@Override
	public final void adQualitySdkInitFailed(final ISAdQualityInitError error, final String message) {
		AdQualityCore.notifyInitFailed(this.outer.owner, error, message);
	}
}
