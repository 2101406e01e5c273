/*
 * Refreshes the owning core's session each time a refresh is reported, reaching the core through
 * the InitializeTask's owner field.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class SessionRefreshCallback implements RequestCallback
{
	private InitializeTask outer;

	SessionRefreshCallback(final InitializeTask outer) {
		this.outer = outer;
	}

	@Override
	public final void onRefresh() {
		AdQualityCore.refreshSession(this.outer.owner);
	}
}
