/*
 * Reacts to a retry delay by rescheduling the dispatcher's pending-event processing on its
 * handler.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class RetryDelayCallback implements DelayCallback {
   final EventDispatcher dispatcher;
   private boolean immediate;

   RetryDelayCallback(EventDispatcher dispatcher, boolean immediate) {
      this.dispatcher = dispatcher;
      this.immediate = immediate;
   }

   @Override
   public final void onRetryDelay(int delay) {
      // Passing null clears every callback and message on that handler, so the task posted next
      // replaces anything queued before it.
      EventDispatcher.getHandler(this.dispatcher).removeCallbacksAndMessages(null);
      // Posts at once when immediate is set or the dispatcher deems the delay retryable; otherwise
      // it waits the dispatcher's retry delay.
      EventDispatcher.getHandler(this.dispatcher).postDelayed(new ProcessPendingTask(this), !EventDispatcher.isRetryable(this.dispatcher, delay) && !this.immediate ? EventDispatcher.getRetryDelay(this.dispatcher) : 0L);
   }
}
