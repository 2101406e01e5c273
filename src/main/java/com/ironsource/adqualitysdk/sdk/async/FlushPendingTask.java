/*
 * Runs after each event is queued and reports the dispatcher's pending count to its delay callback
 * through flushPending.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class FlushPendingTask extends AbstractTask {
   private DispatchEventListener parent;

   FlushPendingTask(DispatchEventListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      EventDispatcher.flushPending(this.parent.dispatcher);
   }
}
