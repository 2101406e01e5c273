package com.ironsource.adqualitysdk.sdk.async;

final class EventDispatcher$7$1$1 extends AbstractTask {
   private HttpResponse response;
   private String body;
   private EventDispatcher$7$1 parent;

   EventDispatcher$7$1$1(final EventDispatcher$7$1 parent, final HttpResponse response, final String body) {
      this.parent = parent;
      this.response = response;
      this.body = body;
   }

   @Override
   public final void run() {
      this.parent.parent.listener.onFailure(this.response, this.body);
   }
}
