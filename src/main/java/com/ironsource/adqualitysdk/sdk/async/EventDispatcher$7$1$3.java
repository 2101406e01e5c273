package com.ironsource.adqualitysdk.sdk.async;

final class EventDispatcher$7$1$3 extends AbstractTask {
   private RequestCallback listener;

   EventDispatcher$7$1$3(final RequestCallback callback) {
      this.listener = callback;
   }

   @Override
   public final void run() {
      this.listener.onRefresh();
   }
}
