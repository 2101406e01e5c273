package com.ironsource.adqualitysdk.sdk.async;

final class EventDispatcher$7$1$2 extends AbstractTask {
   private HttpResponse response;
   private EventDispatcher$7$1 parent;

   EventDispatcher$7$1$2(final EventDispatcher$7$1 parent, final HttpResponse response) {
      this.parent = parent;
      this.response = response;
   }

   @Override
   public final void run() {
      this.parent.parent.listener.onResponse(this.response);
   }
}
