package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SendEventListener implements EventGenerator.EventListener {
   final EventDispatcher dispatcher;
   final JSONArray array;
   final List retryEntries;
   final ResponseListener listener;

   SendEventListener(EventDispatcher dispatcher, JSONArray array, List retryEntries, ResponseListener listener) {
      this.dispatcher = dispatcher;
      this.array = array;
      this.retryEntries = retryEntries;
      this.listener = listener;
   }

   @Override
   public void onEventGenerated(JSONObject event) {
      EventDispatcher.getGenerator(this.dispatcher).record(event);
      EventDispatcher.getRequestHandler(this.dispatcher).send(EventDispatcher.getConfig(this.dispatcher).buildUrl(EventDispatcher.getEndpoint(this.dispatcher)), event, new SendResponseListener(this));
   }
}
