/*
 * Task posted to the dispatcher's handler that processes pending events; if that throws, it logs
 * the error and asks the dispatcher to schedule a retry. The log texts come from decode, which
 * rebuilds strings from a static char table under the shared BitDecoderState lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ProcessPendingTask extends AbstractTask {
   private static int baseCounter;
   private static int nextCounter = 1;
   private static char[] table = {};
   private RetryDelayCallback parent;

   ProcessPendingTask(RetryDelayCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      int step = baseCounter + 101;
      nextCounter = step % 128;
      int parity = step % 2;
      try {
         // parent is the RetryDelayCallback that posted this task, and its dispatcher is the one
         // whose queue is drained.
         EventDispatcher.processPending(this.parent.dispatcher);
      } catch (Throwable error) {
         Log.error(decode(true, new int[]{}, "").intern(), decode(true, new int[]{}, "").intern(), error);
         // Returning right after scheduling means a failed pass does nothing further; the retry
         // arrives as a new task.
         EventDispatcher.scheduleRetry(this.parent.dispatcher);
         return;
      }
      int nextStep = baseCounter + 23;
      nextCounter = nextStep % 128;
      if ((nextStep % 2 == 0 ? 64 : 79) != 79) {
         try {
            int length = ((Object[]) null).length;
            return;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   // Decodes an obfuscated string constant from the character table.
   private static String decode(boolean reverse, int[] params, String mask) {
      try {
         byte[] bits = mask != null ? mask.getBytes("") : null;
         String result;
         // The lock is held for the whole decode because BitDecoderState.index is a static counter
         // shared by every caller.
         synchronized (BitDecoderState.lock) {
            // params holds start, length, shift and rotation, in that order; length chars are
            // copied from the table beginning at start.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = ProcessPendingTask.table;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bits != null) {
               char[] decoded = new char[length];
               BitDecoderState.index = 0;
               char previous = '\0';
               while (BitDecoderState.index < length) {
                  if (bits[BitDecoderState.index] == 1) {
                     // Each char is doubled, plus one where the mask bit is 1, minus the previous
                     // output char; for example, chars {3, 5} with bits {1, 0} give 6+1-0=7, then
                     // 10-7=3.
                     decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) + 1 - previous);
                  } else {
                     decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) - previous);
                  }
                  previous = decoded[BitDecoderState.index];
                  BitDecoderState.index++;
               }
               chars = decoded;
            }
            if (rotation > 0) {
               char[] copy = new char[length];
               System.arraycopy(chars, 0, copy, 0, length);
               // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
               int split = length - rotation;
               System.arraycopy(copy, 0, chars, split, rotation);
               System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
               char[] reversed = new char[length];
               BitDecoderState.index = 0;
               while (BitDecoderState.index < length) {
                  reversed[BitDecoderState.index] = chars[length - BitDecoderState.index - 1];
                  BitDecoderState.index++;
               }
               chars = reversed;
            }
            if (shift > 0) {
               BitDecoderState.index = 0;
               while (BitDecoderState.index < length) {
                  // The shift is taken off every char after any reversal.
                  chars[BitDecoderState.index] = (char) (chars[BitDecoderState.index] - params[2]);
                  BitDecoderState.index++;
               }
            }
            result = new String(chars);
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The generic cast lets any Throwable, checked or not, leave decode without being wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
