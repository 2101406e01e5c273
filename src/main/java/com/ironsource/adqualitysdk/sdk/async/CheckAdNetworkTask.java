/*
 * Checks one ad network callback against the running SDK version when executed. If the version in
 * AdQualityCore's settings is older than the version the callback requires, an AdNetworkRegistrar
 * for the owner is queued on the worker thread. Otherwise the callback is forwarded on the event
 * thread, but only when SdkHost reports ready. If neither case holds, nothing happens.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.math.BigInteger;

final class CheckAdNetworkTask extends AbstractTask {
    private AdNetworkInitTask owner;

    CheckAdNetworkTask(AdNetworkInitTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        String version = AdQualityCore.getSettings(AdQualityCore.getInstance()).getVersion();
        // The required version comes from the callback itself, so each network can ask for its own
        // minimum.
        if (isOlder(version, owner.callback.getRequiredAdQualityVersion())) {
            TaskRunner.runOnWorkerThread(new AdNetworkRegistrar(owner.owner, owner.callback));
        } else if (SdkHost.getInstance().isReady()) {
            TaskRunner.runOnEventThread(new ForwardCallbackTask(owner.callback));
        }
    }

    // Compares dotted versions part by part, as numbers; a missing part counts as 0.
    private static boolean isOlder(String version, String required) {
        String[] have = version.split("\\.");
        String[] need = required.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            // BigInteger keeps very long parts from overflowing. For example, 7.10 against 7.9
            // compares 10 with 9, so the result is not older, and 7.1 against 7.1.0 ends equal and
            // returns false.
            int order = part(have, i).compareTo(part(need, i));
            if (order != 0) {
                return order < 0;
            }
        }
        return false;
    }

    private static BigInteger part(String[] parts, int index) {
        // Non-digits are stripped, so 3-beta reads as 3; a part with no digits, or one past the
        // end of the array, reads as 0.
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits);
    }
}
