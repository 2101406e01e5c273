/*
 * Starts a session by asking the core's request handler to fetch a decoded name, with an
 * AuthTokenCallback holding this task. The fields keep the owner core, the user id, whether to use
 * it and whether to start the dispatcher, so the callback can read them later. decryptBlocks turns
 * an int array into chars two ints at a time with a 16-round Feistel network, keeping its working
 * halves in TeaCipher's static fields under TeaCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;

final class StartSessionTask extends AbstractTask
{
	private static int rotation;
	private static int[] key;
	private static int counter;
	final AdQualityCore owner;
	final boolean useUserId;
	final String userId;
	final boolean startDispatcher;

	static {
		counter = 1;
		key = new int[0];
	}

	StartSessionTask(final AdQualityCore owner, final boolean useUserId, final String userId, final boolean startDispatcher) {
		super();
		this.owner = owner;
		this.useUserId = useUserId;
		this.userId = userId;
		this.startDispatcher = startDispatcher;
	}

	@Override
	public final void execute() {
		// The fetch result comes back through AuthTokenCallback, which holds this task so it can
		// read the session options.
		AdQualityCore.getRequestHandler(this.owner).fetch(decryptBlocks(new int[0], 14 - TextUtils.indexOf("", "", 0, 0)).intern(), new AuthTokenCallback(this));
		// rotation becomes (counter + 123) mod 128; it plays no part in the fetch.
		final int n = counter + 123;
		rotation = n % 128;
		final int parity = n % 2;
	}

	// Feistel block decoder over pairs of ints
	private static String decryptBlocks(final int[] array, final int n) {
		// The lock guards TeaCipher's static index and halves, which every caller of this decoder
		// shares.
		synchronized (TeaCipher.lock) {
			final char[] block = new char[4];
			// Each pair of ints yields four chars, so the output has twice as many chars as there
			// are ints; an odd-length array would read past its end.
			final char[] value = new char[array.length << 1];
			// The key is cloned because prepareKeys reverses it in place twice per block, and the
			// static key must stay untouched.
			final int[] roundKeys = key.clone();
			TeaCipher.index = 0;
			while (TeaCipher.index < array.length) {
				block[0] = (char)(array[TeaCipher.index] >> 16);
				block[1] = (char)array[TeaCipher.index];
				block[2] = (char)(array[TeaCipher.index + 1] >> 16);
				block[3] = (char)array[TeaCipher.index + 1];
				// Each int splits into a high and a low char, and the pair is rebuilt into the
				// 32-bit left and right halves.
				TeaCipher.left = (block[0] << 16) + block[1];
				TeaCipher.right = (block[2] << 16) + block[3];
				TeaCipher.prepareKeys(roundKeys);
				for (int round = 0; round < 16; round++) {
					// In each round, left is XORed with the round key and then mixed into right,
					// and then the halves swap.
					TeaCipher.right = TeaCipher.mix(TeaCipher.left ^= roundKeys[round]) ^ TeaCipher.right;
					int swap = TeaCipher.left;
					TeaCipher.left = TeaCipher.right;
					TeaCipher.right = swap;
				}
				// Undoes the last round's swap, then whitens the halves with keys 16 and 17, so
				// the key array needs at least 18 entries.
				int swap = TeaCipher.left;
				TeaCipher.left = TeaCipher.right;
				TeaCipher.right = swap;
				TeaCipher.right = swap ^ roundKeys[16];
				TeaCipher.left ^= roundKeys[17];
				block[0] = (char)(TeaCipher.left >>> 16);
				block[1] = (char)TeaCipher.left;
				block[2] = (char)(TeaCipher.right >>> 16);
				block[3] = (char)TeaCipher.right;
				// The second reversal brings the key copy back to its starting order for the next
				// block.
				TeaCipher.prepareKeys(roundKeys);
				value[TeaCipher.index << 1] = block[0];
				value[(TeaCipher.index << 1) + 1] = block[1];
				value[(TeaCipher.index << 1) + 2] = block[2];
				value[(TeaCipher.index << 1) + 3] = block[3];
				TeaCipher.index += 2;
			}
			// Only the first n chars are returned, so trailing output from the last block is
			// dropped.
			return new String(value, 0, n);
		}
	}
}
