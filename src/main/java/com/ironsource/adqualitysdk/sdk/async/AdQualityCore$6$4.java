package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

class AdQualityCore$6$4 implements EventReceiver {
	private AdQualityCore$6 outer;

	AdQualityCore$6$4(final AdQualityCore$6 outer) {
		this.outer = outer;
	}

	@Override
	public void onEventReceived(final JSONObject jsonObject) {
		EventLogger.log(AdQualityCore.access$32100(this.outer.owner), JsonKeys.INIT_EVENT, jsonObject);
	}
}
