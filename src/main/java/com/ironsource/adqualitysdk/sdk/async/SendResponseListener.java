/*
 * Sorts the server's answer to a sent event batch and reports it back through tasks queued on
 * TaskRunner. A 2xx is logged with the batch, each retry entry's delay goes to the dispatcher's
 * delay callback, and onResponse follows. A 403 queues a refresh for every request callback and
 * then an error, and other codes are logged and reported as errors. Transport failures go straight
 * to onFailure.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import java.net.HttpURLConnection;
import java.util.Iterator;

final class SendResponseListener implements ResponseListener {
   private static char key0 = '\u4e1d';
   private static char key1 = '\u5aaa';
   private static char key2 = '\ud59f';
   private static char key3 = '\u9600';
   private static int baseCounter;
   private static int nextCounter = 1;
   /**
    * The SendEventListener that sent the request; it holds the dispatcher, batch, retry entries
    * and original listener.
    */
   final SendEventListener parent;

   SendResponseListener(SendEventListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onResponse(HttpResponse response) {
      int code = response.getResult().getCode();
      String body = response.getResult().getBody();
      boolean succeeded;
      // For example, 204 counts as success, while 199 and 300 do not.
      if (code >= 200 && code <= 299) {
         long uptimeMillis = SystemClock.uptimeMillis();
         Log.error(decode("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8).intern(),
               decode("", 37 - TextUtils.indexOf("", "")).intern(), this.parent.batch);
         succeeded = true;
      } else if (code == HttpURLConnection.HTTP_FORBIDDEN) {
         // Locked on the dispatcher while iterating its request callbacks; each callback gets its
         // own RefreshTask.
         synchronized(this.parent.dispatcher) {
            Iterator callbackIterator = EventDispatcher.getRequestCallbacks(this.parent.dispatcher).iterator();

            while(callbackIterator.hasNext()) {
               final RequestCallback callback = (RequestCallback)callbackIterator.next();
               TaskRunner.submit(new RefreshTask(callback));
            }

            // A 403 is still reported to the listener as an error after the refreshes are queued.
            succeeded = false;
         }
      } else {
         Log.warn(decode("", ExpandableListView.getPackedPositionGroup(0L) + 9).intern(),
               new StringBuilder()
               .append(decode("", TextUtils.lastIndexOf("", '0') + 52).intern()).append(code)
               .append(decode("", 1 - View.getDefaultSize(0, 0)).intern()).append(body).toString());
         succeeded = false;
      }

      if (succeeded) {
         Iterator entryIterator = this.parent.retryEntries.iterator();

         while(entryIterator.hasNext()) {
            RetryEntry retryEntry = (RetryEntry)entryIterator.next();
            // Delays are passed on in list order; if the callback is a RetryDelayCallback, each
            // call clears the handler and posts a fresh ProcessPendingTask.
            EventDispatcher.getDelayCallback(this.parent.dispatcher).onRetryDelay(retryEntry.getDelay());
         }

         // Success and error are handed off as tasks rather than called here.
         TaskRunner.submit(new SendSuccessTask(this, response));
      } else {
         TaskRunner.submit(new SendErrorTask(this, response, code, body));
      }

   }

   @Override
   public final void onFailure(final HttpResponse response, final String message) {
      // The message is passed on unchanged, unlike SendErrorTask, which adds the status code and
      // body.
      TaskRunner.submit(new SendFailureTask(this, response, message));
      int step = baseCounter + 119;
      nextCounter = step % 128;
      int parity = step % 2;
   }

   // Decodes an obfuscated string constant with a 16-round block cipher.
   private static String decode(String input, int length) {
      char[] inputChars = input != null ? input.toCharArray() : null;
      String result;
      synchronized (BlockDecoderState.lock) {
         // Works on two chars at a time, so the input length must be even; length then trims the
         // output and must not exceed the input length.
         char[] output = new char[inputChars.length];
         BlockDecoderState.index = 0;
         char[] block = new char[2];
         while (BlockDecoderState.index < inputChars.length) {
            block[0] = inputChars[BlockDecoderState.index];
            block[1] = inputChars[BlockDecoderState.index + 1];
            // Each pair is mixed with shifted copies of the other char and the four key chars,
            // using a sum that starts at 58224 and drops by 40503 per round.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
               block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
               block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
               sum -= 40503;
            }
            output[BlockDecoderState.index] = block[0];
            output[BlockDecoderState.index + 1] = block[1];
            BlockDecoderState.index += 2;
         }
         result = new String(output, 0, length);
      }
      return result;
   }
}
