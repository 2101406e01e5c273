package com.ironsource.adqualitysdk.sdk.async;

final class AdQualityCore$6$1 implements RequestCallback
{
	private AdQualityCore$6 outer;

	AdQualityCore$6$1(final AdQualityCore$6 outer) {
		this.outer = outer;
	}

	@Override
	public final void onRefresh() {
		AdQualityCore.access$31800(this.outer.owner);
	}
}
