/*
 * InitializeTask passes this object to SdkHost.init; it turns a failure message into an owner
 * failure notification, always tagged EXCEPTION_ON_INIT.
 */
package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitFailureListener {
	private InitializeTask outer;

	InitFailureListener(final InitializeTask outer) {
		this.outer = outer;
	}

	final void onInitFailed(final String message) {
		AdQualityCore.notifyInitFailed(this.outer.owner, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
	}
}
