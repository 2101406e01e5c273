/*
 * Passes every broadcast intent it receives to ReceiverRegistry.handleIntent and ignores the
 * context.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		ReceiverRegistry.handleIntent(intent);
	}
}
