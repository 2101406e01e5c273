/*
 * Task that calls onRefresh on one RequestCallback; SendResponseListener queues one of these for
 * each callback after a 403.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class RefreshTask extends AbstractTask {
   private RequestCallback listener;

   RefreshTask(final RequestCallback callback) {
      this.listener = callback;
   }

   @Override
   public final void run() {
      this.listener.onRefresh();
   }
}
