/*
 * Script built-in that applies a callable to a list one element at a time. map collects the value
 * of each call, and filter keeps the elements whose call result is true. Both read the list at
 * argument 0 and the callable at argument 1, then take an optional EventTracker and extra
 * arguments. Before each call the current element is put at the front of a shared argument list,
 * and it is taken off again after the call. If anything throws, the error is reported through
 * CrashReporter under the caller's tag and the input list is returned.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.List;

public final class ListMapFunction extends BaseNode {

    @Override
    public final Object map(EventTracker caller, List<Object> objects) {
        List list = argOf(objects, 0, List.class);
        try {
            Invocable invocable = argOf(objects, 1, Invocable.class);
            List args = new ArrayList();
            EventTracker tracker;
            // If the third argument is an EventTracker, it replaces the caller and the extra
            // arguments start at index 3. Otherwise everything from index 2 is extra and the
            // caller stays the tracker. With only two arguments, args stays empty.
            if (objects.size() > 2) {
                int i = lastIndex + 19;
                nextIndex = i % 128;
                int i2 = i % 2;
                if (isArgOf(objects, 2, EventTracker.class)) {
                    tracker = argOf(objects, 2, EventTracker.class);
                    if (objects.size() > 3) {
                        args = argsFrom(objects, 3);
                    }
                } else {
                    args = argsFrom(objects, 2);
                    tracker = caller;
                }
            } else {
                tracker = caller;
            }
            List result = new ArrayList();
            int index = 0;
            while (index < list.size()) {
                args.add(0, list.get(index));
                // getValue unwraps each call's result, so the output holds plain values in the
                // same order as the input.
                result.add(invocable.invoke(tracker.getSession(), tracker, args).getValue());
                // Taking the element off again keeps the previous element from sitting ahead of
                // the next one in args.
                args.remove(0);
                index++;
                int i4 = nextIndex + 39;
                lastIndex = i4 % 128;
                int i5 = i4 % 2;
            }
            return result;
        } catch (Exception saved) {
            CrashReporter.report(caller.getTag(), decodeText(new int[]{}, "", false).intern(), saved);
            return list;
        }
    }

    @Override
    public final Object invoke(EventTracker eventTracker, List<Object> objects) {
        int i = nextIndex + 39;
        lastIndex = i % 128;
        int i2 = i % 2;
        // The list that map builds is not returned from this method.
        map(eventTracker, objects);
        int i3 = lastIndex + 105;
        nextIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return null;
        }
        // Always throws a NullPointerException on this path.
        ((ListMapFunction) null).superHashCode();
        return null;
    }

    @Override
    public final Object filter(EventTracker caller, List<Object> objects) {
        List list = argOf(objects, 0, List.class);
        try {
            Invocable invocable = argOf(objects, 1, Invocable.class);
            List args = new ArrayList();
            EventTracker tracker;
            if (objects.size() > 2) {
                if (isArgOf(objects, 2, EventTracker.class)) {
                    tracker = argOf(objects, 2, EventTracker.class);
                    if (objects.size() > 3) {
                        args = argsFrom(objects, 3);
                    }
                } else {
                    args = argsFrom(objects, 2);
                    tracker = caller;
                }
            } else {
                tracker = caller;
            }
            List result = new ArrayList();
            int index = 0;
            while (true) {
                // The size is read again on every pass. An empty list returns an empty result
                // without calling the callable.
                boolean hasNext = index < list.size();
                int i3 = nextIndex + 91;
                lastIndex = i3 % 128;
                int i4 = i3 % 2;
                if (!hasNext) {
                    return result;
                }
                boolean matched;
                if (i4 != 0) {
                    args.add(1, list.get(index));
                    matched = invocable.invoke(tracker.getSession(), tracker, args).isTrue();
                } else {
                    args.add(0, list.get(index));
                    matched = invocable.invoke(tracker.getSession(), tracker, args).isTrue();
                }
                // Only matched elements are copied, taken straight from the input list.
                if (matched) {
                    int i5 = nextIndex + 93;
                    lastIndex = i5 % 128;
                    int i6 = i5 % 2;
                    result.add(list.get(index));
                }
                // The front argument is removed after every call, whether or not the element
                // matched.
                args.remove(0);
                index++;
            }
        } catch (Exception saved) {
            // As in map, a failure returns the untouched input list instead of a partial result.
            CrashReporter.report(caller.getTag(), decodeText(new int[]{}, null, true).intern(), saved);
            return list;
        }
    }
    
    /**
     * Builds a string from a slice of charTable that input describes: start, count, an amount to
     * subtract, and a rotation. When p is present, its bytes choose the arithmetic for each
     * character. enablePadding reverses the order of the characters.
     */
    private static String decodeText(int[] input, String p, boolean enablePadding) {
        try {
            byte[] bytes = p != null ? p.getBytes("") : null;
            // The loop counter is the shared static ArrayDecodeState.index, so the whole routine
            // holds ArrayDecodeState.lock to keep concurrent calls from moving it.
            synchronized (ArrayDecodeState.lock) {
                int start = input[0];
                int count = input[1];
                int segs = input[2];
                int shift = input[3];
                char[] byteToChar = new char[count];
                System.arraycopy(charTable, start, byteToChar, 0, count);
                if (bytes != null) {
                    char[] decoded = new char[count];
                    char prevValue = 0;
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < count; ArrayDecodeState.index++) {
                        byte b2 = bytes[ArrayDecodeState.index];
                        // Each character is derived from the one produced just before it, so the
                        // characters must be produced in order from index 0.
                        decoded[ArrayDecodeState.index] = (char) (b2 == 1 ? (byteToChar[ArrayDecodeState.index] << 1) + 1 - prevValue : (byteToChar[ArrayDecodeState.index] << 1) - prevValue);
                        prevValue = decoded[ArrayDecodeState.index];
                    }
                    byteToChar = decoded;
                }
                // Rotates left by shift. With count 5 and shift 2, "abcde" becomes "cdeab".
                if (shift > 0) {
                    char[] tmp = new char[count];
                    System.arraycopy(byteToChar, 0, tmp, 0, count);
                    System.arraycopy(tmp, 0, byteToChar, count - shift, shift);
                    System.arraycopy(tmp, shift, byteToChar, 0, count - shift);
                }
                if (enablePadding) {
                    char[] finalDecoded = new char[count];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < count; ArrayDecodeState.index++) {
                        finalDecoded[ArrayDecodeState.index] = byteToChar[(count - ArrayDecodeState.index) - 1];
                    }
                    byteToChar = finalDecoded;
                }
                // The amount subtracted from every character is input[2], the same value as segs.
                if (segs > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < count; ArrayDecodeState.index++) {
                        byteToChar[ArrayDecodeState.index] = (char) (byteToChar[ArrayDecodeState.index] - input[2]);
                    }
                }
                return new String(byteToChar);
            }
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, is rethrown as it is
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int nextIndex = 1;
    private static int lastIndex = 0;
    /**
     * Source characters for decodeText. Each call copies a slice into a new array, so the table
     * itself is never changed.
     */
    private static char[] charTable = {};
}
