/*
 * Receives each event the generator builds for a dispatcher and logs it through the generator's
 * record. It then queues the event in the dispatcher's pending list, with a FlushPendingTask to
 * run afterward.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

class DispatchEventListener implements EventGenerator.EventListener {
   /**
    * This field is package-private so that FlushPendingTask can reach the dispatcher.
    */
   final EventDispatcher dispatcher;

   DispatchEventListener(EventDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public void onEventGenerated(JSONObject event) {
      EventDispatcher.getGenerator(this.dispatcher).record(event);
      EventDispatcher.enqueue(this.dispatcher, event, new FlushPendingTask(this));
   }
}
