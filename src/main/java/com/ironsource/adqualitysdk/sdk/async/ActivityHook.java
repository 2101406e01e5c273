/*
 * Reports activity start and stop for activities that pass the target check. Each report decodes a
 * name from a shared static char table and prefixes it. It then sends the name to the EventTracker
 * at once and queues an ActivityTask that sends the same prefixed name again with the immediate
 * flag cleared.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

final class ActivityHook implements ActivityListener {
    /**
     * Shared source of encoded chars; decryptString copies the slice of it selected by the seed
     * array.
     */
    private static char[] decodeTable = {};
    private List targets;
    /**
     * Package-visible so ActivityTask can reach the tracker for its deferred report.
     */
    final EventTracker tracker;

    ActivityHook(EventTracker tracker, List targets) {
        this.tracker = tracker;
        this.targets = targets;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String suffix = decryptString(new int[]{}, "", false).intern();
        this.reportActivity(suffix, activity, this.targets);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Same decode as onActivityStarted except that the reverse flag is set, which flips the
        // chars before the final subtraction step.
        String suffix = decryptString(new int[]{}, "", true).intern();
        this.reportActivity(suffix, activity, this.targets);
    }

    private void reportActivity(String eventName, Activity activity, List<String> targets) {
        if (EventTracker.isTarget(activity, targets)) {
            // The name stored in ActivityTask is already prefixed, so the task sends it as it is.
            eventName = new StringBuilder()
                    .append(decryptString(new int[]{}, "", false).intern())
                    .append(eventName)
                    .toString();
            EventTracker.invokeHandler(this.tracker, eventName, true, false, Collections.singletonList(activity));
            TaskRunner.execute(new ActivityTask(this, eventName, activity));
        }
    }

    // Decodes an obfuscated string from the shared table using the seed values.
    private static String decryptString(int[] seed, String src, boolean isReverse) {
        try {
            byte[] bytes = src != null ? src.getBytes("") : null;
            synchronized (ArrayDecodeState.lock) {
                // seed holds four ints: the start index into decodeTable, the slice size, an
                // amount subtracted from each char at the end, and a left-rotation count.
                int start = seed[0];
                int size = seed[1];
                int length = seed[2];
                int rotation = seed[3];
                char[] chars = new char[size];
                System.arraycopy(ActivityHook.decodeTable, start, chars, 0, size);

                int shifted;
                char previous;
                // Given a byte array, each output char is twice the table char plus that byte's
                // flag bit, minus the previous output char. For example, chars {3, 5} with bits
                // {1, 0} give 6 + 1 - 0 = 7, then 10 - 7 = 3.
                if (bytes != null) {
                    char[] decoded = new char[size];
                    ArrayDecodeState.index = 0;
                    previous = 0;

                    while (ArrayDecodeState.index < size) {
                        if (bytes[ArrayDecodeState.index] == 1) {
                            shifted = chars[ArrayDecodeState.index] << 1;
                            previous = (char) (shifted + 1 - previous);
                            decoded[ArrayDecodeState.index] = previous;
                        } else {
                            shifted = chars[ArrayDecodeState.index] << 1;
                            previous = (char) (shifted - previous);
                            decoded[ArrayDecodeState.index] = previous;
                        }

                        ++ArrayDecodeState.index;
                    }

                    chars = decoded;
                }

                // Rotates left by rotation: with size 5 and rotation 2, "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[size];
                    System.arraycopy(chars, 0, copy, 0, size);
                    int split = size - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }

                if (isReverse) {
                    char[] reversed = new char[size];
                    ArrayDecodeState.index = 0;

                    while (ArrayDecodeState.index < size) {
                        reversed[ArrayDecodeState.index] = chars[size - ArrayDecodeState.index - 1];
                        ++ArrayDecodeState.index;
                    }

                    chars = reversed;
                }

                // Subtracts seed[2] from every char; the local length holds the same value.
                if (length > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < size; ++ArrayDecodeState.index) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - seed[2]);
                    }
                }

                return new String(chars);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The generic type lets checked exceptions such as
     * UnsupportedEncodingException pass without a throws clause, and the RuntimeException return
     * type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
