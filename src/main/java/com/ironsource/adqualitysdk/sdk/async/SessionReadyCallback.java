/*
 * Refreshes the owning core's session when the SDK reports it is ready, unless the host says the
 * stored process name matches a decoded string. onReady also steps two static counters modulo 128,
 * but what it does for the caller does not depend on them. decode builds a string by reading its
 * input from the end and mapping each value through a static table minus a fixed shift, under a
 * shared lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;

final class SessionReadyCallback implements SdkReadyCallback {
	private static char[] delta;
	private static int offset;
	private static boolean flagA;
	private static boolean flagB;
	private static int counter;
	private static int rotation;
	private InitializeTask outer;
	private String processName;

	static {
		delta = new char[0];
		offset = 227;
		flagA = true;
		flagB = true;
		counter = 0;
		rotation = 1;
	}

	SessionReadyCallback(final InitializeTask outer, final String processName) {
		this.outer = outer;
		this.processName = processName;
	}

	@Override
	public final void onReady() {
		// rotation becomes (counter + 57) mod 128.
		int next = counter + 57;
		rotation = next % 128;
		int parity = next % 2;
		// The ternary picks 21 only when matches returns false, so the refresh runs only for a
		// process that does not match.
		if ((!SdkHost.getInstance()
				.matches(decode(null, TextUtils.getTrimmedLength("") + 127, null, "")
				.intern(), this.processName) ? 21 : 69) == 21) {
			AdQualityCore.refreshSession(this.outer.owner);
		}
		// counter becomes (rotation + 11) mod 128; for example counter 0 gives rotation 57 and
		// then counter 68.
		int nextEnd = rotation + 11;
		counter = nextEnd % 128;
		if ((nextEnd % 2 != 0 ? 7 : 46) != 46) {
			try {
				int length = ((Object[]) null).length;
				return;
			} catch (Throwable t) {
				throw t;
			}
		}
	}

	// Table-lookup string decoder reading its input backwards
	private static String decode(final int[] array, final int n, final String s, final String s2) {
		try {
			byte[] bytes;
			if (s2 != null) {
				bytes = s2.getBytes("ISO-8859-1");
			}
			else {
				bytes = null;
			}
			char[] charArray;
			if (s != null) {
				charArray = s.toCharArray();
			}
			else {
				charArray = null;
			}
			String result;
			// The loop index and length are static fields of ReverseTableDecodeState, so the lock
			// keeps two concurrent decodes from overwriting each other's position.
			synchronized (ReverseTableDecodeState.lock) {
				final char[] table = delta;
				final int shift = offset;
				// The flags choose the source: first the ISO-8859-1 bytes of s2, then the chars of
				// s, else the int array; both flags are set true in the static block, so the byte
				// path is the one taken.
				if (flagB) {
					final char[] value = new char[ReverseTableDecodeState.length = bytes.length];
					ReverseTableDecodeState.index = 0;
					while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
						// Output position i reads input position length - 1 - i, so the input is
						// consumed from its end: with length 3 the first output char comes from
						// input index 2. The byte path adds n to the table index, while the other
						// two paths subtract it.
						value[ReverseTableDecodeState.index] = (char)(table[bytes[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] + n] - shift);
						++ReverseTableDecodeState.index;
					}
					return new String(value);
				}
				if (flagA) {
					final char[] value = new char[ReverseTableDecodeState.length = charArray.length];
					ReverseTableDecodeState.index = 0;
					while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
						value[ReverseTableDecodeState.index] = (char)(table[charArray[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - n] - shift);
						++ReverseTableDecodeState.index;
					}
					return new String(value);
				}
				final char[] value = new char[ReverseTableDecodeState.length = array.length];
				ReverseTableDecodeState.index = 0;
				while (ReverseTableDecodeState.index < ReverseTableDecodeState.length) {
					value[ReverseTableDecodeState.index] = (char)(table[array[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - n] - shift);
					++ReverseTableDecodeState.index;
				}
				result = new String(value);
			}
			return result;
		}
		catch (Throwable t) {
			// Checked exceptions, such as the one getBytes declares, pass through rethrow
			// unchanged without a throws clause here.
			throw rethrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		// At runtime the cast to T erases to Throwable, so the original exception is thrown; the
		// RuntimeException return type only lets the caller write throw.
		throw (T) t;
	}
}
