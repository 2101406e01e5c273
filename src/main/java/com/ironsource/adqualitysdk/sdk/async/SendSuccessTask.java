/*
 * Task that hands a successful HTTP response to the original ResponseListener's onResponse,
 * reached through the SendResponseListener and its SendEventListener.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class SendSuccessTask extends AbstractTask {
   private HttpResponse response;
   private SendResponseListener parent;

   SendSuccessTask(final SendResponseListener parent, final HttpResponse response) {
      this.parent = parent;
      this.response = response;
   }

   @Override
   public final void run() {
      this.parent.parent.listener.onResponse(this.response);
   }
}
