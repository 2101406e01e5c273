package com.ironsource.adqualitysdk.sdk.async;

final class EventDispatcher$2 implements DelayCallback {
   final EventDispatcher dispatcher;
   private boolean immediate;

   EventDispatcher$2(EventDispatcher dispatcher, boolean immediate) {
      this.dispatcher = dispatcher;
      this.immediate = immediate;
   }

   @Override
   public final void onRetryDelay(int delay) {
      EventDispatcher.getHandler(this.dispatcher).removeCallbacksAndMessages((Object)null);
      EventDispatcher.getHandler(this.dispatcher).postDelayed(new EventDispatcher$2$1(this), !EventDispatcher.isRetryable(this.dispatcher, delay) && !this.immediate ? EventDispatcher.getRetryDelay(this.dispatcher) : 0L);
   }
}
