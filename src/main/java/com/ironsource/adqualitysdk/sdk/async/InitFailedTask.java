/*
 * Delivers one init-failure callback, with its stored error and message, to the app's
 * ISAdQualityInitListener.
 */
package com.ironsource.adqualitysdk.sdk.async;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class InitFailedTask extends AbstractTask {
	private ISAdQualityInitListener listener;
	private ISAdQualityInitError error;
	private String message;

	InitFailedTask(final ISAdQualityInitListener listener, final ISAdQualityInitError error, final String message) {
		super();
		this.listener = listener;
		this.error = error;
		this.message = message;
	}

	@Override
	public final void execute() {
		// With no listener the failure is dropped without any notice.
		if (this.listener != null) {
			this.listener.adQualitySdkInitFailed(this.error, this.message);
		}
	}
}
