/*
 * Task that hands one JSON event to each receiver in the list, in list order.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class NotifyReceiversTask extends AbstractTask {
   private JSONObject event;
   private List receivers;

   NotifyReceiversTask(List receivers, JSONObject event) {
      this.receivers = receivers;
      this.event = event;
   }

   @Override
   public final void run() {
      Iterator iterator = this.receivers.iterator();

      while(iterator.hasNext()) {
         // Every receiver gets the same JSONObject instance, so a change made by one is seen by
         // the next, and an exception from any receiver ends the loop early.
         EventReceiver eventReceiver = (EventReceiver)iterator.next();
         eventReceiver.onEventReceived(this.event);
      }

   }
}
