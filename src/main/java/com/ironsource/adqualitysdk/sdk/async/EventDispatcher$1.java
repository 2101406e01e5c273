package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

class EventDispatcher$1 implements EventGenerator.EventListener {
   final EventDispatcher dispatcher;

   EventDispatcher$1(EventDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public void onEventGenerated(JSONObject event) {
      EventDispatcher.getGenerator(this.dispatcher).record(event);
      EventDispatcher.dispatch(this.dispatcher, event, new EventDispatcher$1$1(this));
   }
}
