/*
 * Handles the auth token result for its StartSessionTask, which it reaches through outer. When the
 * token is empty, it first sends a request through the core's request handler. It then always
 * sends one report event through the event dispatcher, built from the user id choice, the
 * initializer, app info, the context, the emptiness flag and the session info. The dispatcher is
 * started only when the session asked for it.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class AuthTokenCallback implements RequestHandler.StringCallback
{
	/**
	 * Set once in the static block and used by decode on every character.
	 */
	private static long key;
	/**
	 * The counters are stepped on each call and steer branch choice by their parity.
	 */
	private static int rotation;
	private static int counter;

	static {
		key = -5644138086318042854L;
		counter = 1;
	}

	private StartSessionTask outer;

	AuthTokenCallback(final StartSessionTask outer) {
		this.outer = outer;
	}

	@Override
	public final void handle(String authToken) {
		// From the initial counter of 1, next is 24: rotation becomes 24 and parity 0, so the
		// first call takes the second branch.
		int next = counter + 23;
		rotation = next % 128;
		int parity = next % 2;
		String value = null;
		int zero = 0;
		boolean empty;
		// Leaving this block early means the token is non-empty. Falling through to the end of the
		// block means it was empty.
		emptyCheck: {
			if (parity != 0) {
				empty = TextUtils.isEmpty(authToken);
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable t) {
					throw t;
				}
				if (!empty) {
					break emptyCheck;
				}
			} else {
				empty = TextUtils.isEmpty(authToken);
				if ((empty ? 1 : 0) == 0) {
					break emptyCheck;
				}
			}
			int nextCheck = rotation + 3;
			counter = nextCheck % 128;
			int parityCheck = nextCheck % 2;
			// Reached only for an empty token, and it runs before the report below is sent.
			AdQualityCore.getRequestHandler(this.outer.owner)
					.send(decode("",
					13327 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(),
					decode("", TextUtils.indexOf("", '0', 0, 0) + 33890).intern(), null);
		}
		final EventDispatcher dispatcher = AdQualityCore.getEventDispatcher(this.outer.owner);
		final String eventName = decode("", 46807 - TextUtils.getOffsetBefore("", 0)).intern();
		// When useUserId is true, the report carries the session's user id, or a fixed decoded
		// string when that id is null.
		if (this.outer.useUserId) {
			if (this.outer.userId != null) {
				int nextValue = counter + 47;
				rotation = nextValue % 128;
				if ((nextValue % 2 != 0 ? 80 : 36) != 36) {
					value = this.outer.userId;
					try {
						((AuthTokenCallback) null).superHashCode();
					} catch (Throwable t) {
						throw t;
					}
				} else {
					// Both parity branches assign the same user id.
					value = this.outer.userId;
				}
			} else {
				value = decode("", TextUtils.indexOf("", "") + 14797).intern();
			}
		} else {
			// With useUserId false, value stays null, so the report is built without a user id.
			int nextValue = rotation + 81;
			counter = nextValue % 128;
			int parityValue = nextValue % 2;
		}
		// The empty flag from the token check goes into the report too.
		dispatcher.send(eventName,
				ReportBuilder.build(value, AdQualityCore.getInitializer(this.outer.owner), new AppInfo(AdQualityCore.getContext(this.outer.owner)), AdQualityCore.getContext(this.outer.owner), empty,
				AdQualityCore.getSessionInfo(this.outer.owner)));
		// The expression is true only when startDispatcher is true, because zero is 0 and never
		// equals 1.
		if ((!this.outer.startDispatcher ? 1 : zero) != 1) {
			AdQualityCore.getEventDispatcher(this.outer.owner).start();
		}
	}

	// XOR-based string decoder
	private static String decode(String encoded, final int seed) {
		// Builds each output character as input XOR (index times seed) XOR key, keeping the low 16
		// bits.
		char[] charArray;
		if (encoded == null) {
			charArray = null;
		} else {
			charArray = encoded.toCharArray();
		}
		String result;
		// The seed and index live in shared static fields, so the lock keeps two concurrent calls
		// from interleaving them.
		synchronized (XorDecodeState.lock) {
			XorDecodeState.seed = seed;
			final char[] array = new char[charArray.length];
			XorDecodeState.index = 0;
			while (XorDecodeState.index < charArray.length) {
				array[XorDecodeState.index] = (char)(charArray[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.seed ^ key);
				++XorDecodeState.index;
			}
			result = new String(array);
		}
		return result;
	}

	/**
	 * Returns Object's identity hash for this instance.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
