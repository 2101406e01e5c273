/*
 * Writes each event the dispatcher delivers to EventLogger under the INIT_EVENT key, using the
 * owner's context; InitializeTask adds it only when events are enabled.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

class InitEventReceiver implements EventReceiver {
	private InitializeTask outer;

	InitEventReceiver(final InitializeTask outer) {
		this.outer = outer;
	}

	@Override
	public void onEventReceived(final JSONObject event) {
		EventLogger.log(AdQualityCore.getContext(this.outer.owner), JsonKeys.INIT_EVENT, event);
	}
}
