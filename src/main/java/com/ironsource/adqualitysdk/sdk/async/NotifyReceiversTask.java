package com.ironsource.adqualitysdk.sdk.async;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class NotifyReceiversTask extends AbstractTask {
   private JSONObject event;
   private List listeners;

   NotifyReceiversTask(List listeners, JSONObject event) {
      this.listeners = listeners;
      this.event = event;
   }

   @Override
   public final void run() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventReceiver eventReceiver = (EventReceiver)iterator.next();
         eventReceiver.onEventReceived(this.event);
      }

   }
}
