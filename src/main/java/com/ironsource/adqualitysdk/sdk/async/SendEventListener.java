/*
 * When an event is generated, records it with the dispatcher's generator and sends it to the
 * configured endpoint, chaining a SendResponseListener back to this object. Its fields are read
 * through that chain by the response handler and its tasks.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SendEventListener implements EventGenerator.EventListener {
   final EventDispatcher dispatcher;
   final JSONArray batch;
   final List retryEntries;
   final ResponseListener listener;

   SendEventListener(EventDispatcher dispatcher, JSONArray batch, List retryEntries, ResponseListener listener) {
      this.dispatcher = dispatcher;
      this.batch = batch;
      this.retryEntries = retryEntries;
      this.listener = listener;
   }

   @Override
   public void onEventGenerated(JSONObject event) {
      EventDispatcher.getGenerator(this.dispatcher).record(event);
      // The URL joins the dispatcher's config base with its endpoint, and the reply comes back to
      // a new SendResponseListener holding this object.
      EventDispatcher.getRequestHandler(this.dispatcher).send(EventDispatcher.getConfig(this.dispatcher).buildUrl(EventDispatcher.getEndpoint(this.dispatcher)), event, new SendResponseListener(this));
   }
}
