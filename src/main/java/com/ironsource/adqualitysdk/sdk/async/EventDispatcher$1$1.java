package com.ironsource.adqualitysdk.sdk.async;

final class EventDispatcher$1$1 extends AbstractTask {
   private EventDispatcher$1 parent;

   EventDispatcher$1$1(EventDispatcher$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      EventDispatcher.flushPending(this.parent.dispatcher);
   }
}
