/*
 * Task that reports an unsuccessful HTTP status to the original ResponseListener's onFailure. The
 * message is built from decoded text, the status code and the response body. decode rebuilds text
 * from a static char table under the shared TableDecoderState lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;

final class SendErrorTask extends AbstractTask {
   /**
    * Subtracted from every char looked up in the table.
    */
   private static int offset = 144;
   private static boolean useChars = true;
   private static boolean useBytes = true;
   private static int nextCounter;
   private static int baseCounter = 1;
   private static char[] table = {};
   private HttpResponse response;
   private String body;
   private int statusCode;
   private SendResponseListener parent;

   SendErrorTask(final SendResponseListener parent, final HttpResponse response, final int statusCode, final String body) {
      this.parent = parent;
      this.response = response;
      this.statusCode = statusCode;
      this.body = body;
   }

   @Override
   public final void run() {
      // parent.parent reaches the SendEventListener whose listener started this send; the message
      // runs decoded text, code, more decoded text, then body.
      this.parent.parent.listener.onFailure(this.response,
            new StringBuilder()
            .append(decode(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern()).append(this.statusCode)
            .append(decode(126 - android.os.Process.getGidForName(""), null, null, "").intern()).append(this.body)
            .toString());
      int step = baseCounter + 93;
      nextCounter = step % 128;
      if ((step % 2 == 0 ? 1 : 0) != 0) {
         return;
      }
      try {
         ((SendErrorTask) null).superHashCode();
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   // Decodes an obfuscated string constant by looking up characters in the table.
   private static String decode(int shift, String chars, int[] codes, String bytes) {
      try {
         // Each char of the byte string becomes one byte code.
         byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
         char[] charCodes = chars != null ? chars.toCharArray() : null;
         String result;
         // The lock is held for the whole decode because TableDecoderState.index and length are
         // static and shared by all callers.
         synchronized (TableDecoderState.lock) {
            char[] table = SendErrorTask.table;
            int offset = SendErrorTask.offset;
            // Byte codes are used first if useBytes is set, then char codes if useChars is set,
            // and otherwise the int array.
            if (useBytes) {
               char[] decoded = new char[TableDecoderState.length = byteCodes.length];
               TableDecoderState.index = 0;
               while (TableDecoderState.index < TableDecoderState.length) {
                  // Codes are read from the end, so the output is reversed. Byte mode adds shift
                  // to the index while the other modes subtract it, and offset is taken off the
                  // char looked up; for example, codes {3, 7} with shift 2 give table[9]-offset,
                  // then table[5]-offset.
                  decoded[TableDecoderState.index] = (char) (table[byteCodes[TableDecoderState.length - 1 - TableDecoderState.index] + shift] - offset);
                  TableDecoderState.index++;
               }
               return new String(decoded);
            }
            if (useChars) {
               char[] decoded = new char[TableDecoderState.length = charCodes.length];
               TableDecoderState.index = 0;
               while (TableDecoderState.index < TableDecoderState.length) {
                  decoded[TableDecoderState.index] = (char) (table[charCodes[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - offset);
                  TableDecoderState.index++;
               }
               return new String(decoded);
            }
            char[] decoded = new char[TableDecoderState.length = codes.length];
            TableDecoderState.index = 0;
            while (TableDecoderState.index < TableDecoderState.length) {
               decoded[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - offset);
               TableDecoderState.index++;
            }
            result = new String(decoded);
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The generic cast lets checked exceptions leave decode without being wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
