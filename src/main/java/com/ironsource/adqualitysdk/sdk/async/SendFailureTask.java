/*
 * Task that passes a transport failure and its message unchanged to the original
 * ResponseListener's onFailure.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class SendFailureTask extends AbstractTask {
   private HttpResponse response;
   private String body;
   private SendResponseListener parent;

   SendFailureTask(final SendResponseListener parent, final HttpResponse response, final String body) {
      this.parent = parent;
      this.response = response;
      this.body = body;
   }

   @Override
   public final void run() {
      // Reached through two parent links: the SendResponseListener, then the SendEventListener
      // that holds the listener.
      this.parent.parent.listener.onFailure(this.response, this.body);
   }
}
