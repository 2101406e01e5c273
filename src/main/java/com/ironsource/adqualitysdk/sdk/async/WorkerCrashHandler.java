/*
 * Handles an uncaught exception by reporting it with three decoded strings, resetting the event
 * dispatcher, and then passing the same thread and throwable to the handler that the dispatcher's
 * getDefaultHandler returns. The report and reset run before that handoff, so they happen even if
 * that handler never returns. decode maps a char string to another of the same length, using a
 * four-slot key and state that change on every char, under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class WorkerCrashHandler implements Thread.UncaughtExceptionHandler {
   private static long maskLong;
   private static int maskInt;
   private static char maskChar = '\u8fc2';
   private static int nextCounter;
   private static int baseCounter = 1;
   private EventDispatcher dispatcher;

   WorkerCrashHandler(EventDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      // nextCounter becomes (baseCounter + 109) mod 128; the report does not depend on it.
      int step = baseCounter + 109;
      nextCounter = step % 128;
      int parity = step % 2;
      CrashReporter.report(decode(KeyEvent.normalizeMetaState(0) - 1690429184, "", "",
            (char) Color.blue(0), "").intern(),
            decode(ViewConfiguration.getTapTimeout() >> 16, "", "",
            (char) (46648 - TextUtils.lastIndexOf("", '0', 0, 0)),
            "").intern(),
            decode(TextUtils.indexOf("", "", 0, 0) + 374901855, "", "",
            (char) TextUtils.indexOf("", ""), "").intern(), throwable);
      // The dispatcher is reset before the handoff, so it is already reset when the next handler
      // runs.
      this.dispatcher.reset();
      EventDispatcher.getDefaultHandler(this.dispatcher).uncaughtException(thread, throwable);
      // baseCounter becomes (nextCounter + 45) mod 128; starting from 1 this gives nextCounter 110
      // and then baseCounter 27.
      int nextStep = nextCounter + 45;
      baseCounter = nextStep % 128;
      int nextParity = nextStep % 2;
   }

   // Decodes an obfuscated string constant.
   private static String decode(int offset, String stateSource, String keySource, char mask, String input) {
      char[] inputChars = input != null ? input.toCharArray() : null;
      char[] keySourceChars = keySource != null ? keySource.toCharArray() : null;
      char[] stateSourceChars = stateSource != null ? stateSource.toCharArray() : null;
      String result;
      // The loop index and carry are static fields of ChainDecoderState, so the lock stops
      // concurrent decodes from corrupting each other.
      synchronized (ChainDecoderState.lock) {
         // Works on copies of the key and state. key must hold at least four chars and state at
         // least four, because the loop indexes slots 0 to 3.
         char[] key = keySourceChars.clone();
         char[] state = stateSourceChars.clone();
         // Before the first step, the mask is XORed into key[0] and the offset is added to
         // state[2].
         key[0] = (char) (mask ^ key[0]);
         state[2] += (char) offset;
         int length = inputChars.length;
         char[] output = new char[length];
         ChainDecoderState.index = 0;
         while (ChainDecoderState.index < length) {
            int stateIndex = (ChainDecoderState.index + 2) % 4;
            int nextIndex = (ChainDecoderState.index + 3) % 4;
            // Each step is a multiply-with-carry. At i = 0 it computes key[0] * 32718 + state[2];
            // the remainder mod 65535 becomes key[3] and the quotient of key[3] * 32718 + state[2]
            // becomes state[3].
            ChainDecoderState.carry = (char) ((key[ChainDecoderState.index % 4] * 32718 + state[stateIndex]) % 65535);
            state[nextIndex] = (char) ((key[nextIndex] * 32718 + state[stateIndex]) / 65535);
            key[nextIndex] = ChainDecoderState.carry;
            // The output char is the new key XORed with the input char and the three static masks,
            // then cut to 16 bits.
            output[ChainDecoderState.index] = (char) (key[nextIndex] ^ inputChars[ChainDecoderState.index] ^ maskLong ^ maskInt ^ maskChar);
            ChainDecoderState.index++;
         }
         result = new String(output);
      }
      return result;
   }
}
