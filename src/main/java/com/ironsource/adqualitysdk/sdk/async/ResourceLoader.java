/*
 * Sends JSON POST requests on a background task and reports the outcome to a listener.
 * loadFromJson wraps the request in a Loader and hands it to execute, which, until close is
 * called, runs it in an AsyncTask through TaskRunner, passing the listener and loader as the
 * task's parameters. If the AdStorage is not ready, the task asks it to initialize and calls
 * execute again once that finishes. Otherwise the loader runs, and the response or error reaches
 * the listener through a task submitted to TaskRunner. Log and failure texts are built at run time
 * by private static decoders that read the key fields set by initKeys in the static initializer.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class ResourceLoader {

    /**
     * decode adds offset to table indexes, adjust to the requested length, and charBase to the
     * first char of every result.
     */
    private static int offset;
    private static int adjust;
    private static int charBase;
    /**
     * decode reads byteData whenever it is non-null and reads shortData only when it is null.
     */
    private static byte[] byteData;
    private static short[] shortData;
    /**
     * Tag for every Log call in this class; it is built once in the static block.
     */
    static String logTag;

    // Key table for decodeInts.
    private static int[] blockKeys = {};
    // Key for decodeString.
    private static long stringKey = 5536721987036119279L;

    /**
     * Set by close. Once true, execute logs an error and starts no new task. A task that is
     * already running still finishes, but its retry after storage initialization goes back through
     * execute and is dropped.
     */
    private boolean cancelled = false;
    AdStorage storage;

    static {
        // Must run first, because decode reads offset, adjust, charBase and byteData, which are
        // set only here.
        initKeys();
        // The sign of this value (-1, 0 or 1) minus 1 becomes decode's shift argument, so the
        // shift is -2, -1 or 0.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        logTag = decode(Color.red(0) - 1517453417,
                636106720 - (ViewConfiguration.getScrollBarSize() >> 8),
                -1 - (KeyEvent.getMaxKeyCode() >> 16),
                (byte) (78 - View.resolveSize(0, 0)),
                (short) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)).intern();
    }

    /**
     * Only the application context reaches the storage, whatever kind of context the caller
     * passes.
     */
    public ResourceLoader(final Context context) {
        storage = new AdStorage(context.getApplicationContext());
    }

    public final AdStorage getStorage() {
        return storage;
    }

    /**
     * The storage is closed before the flag is set, so later execute calls only log an error.
     */
    public final void close() {
        storage.close();
        cancelled = true;
    }

    public final void loadFromJson(final String requestUrl, final JSONObject jsonRequest, final ResponseListener listener) {
        // TextUtils.isEmpty treats null as empty. In that case only a warning is logged and the
        // listener is never called.
        if (TextUtils.isEmpty(requestUrl)) {
            Log.warn(logTag, decode(ExpandableListView.getPackedPositionType(0L) - 1517453410,
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 636106580,
                    TextUtils.getOffsetAfter("", 0) - 1,
                    (byte) (View.resolveSizeAndState(0, 0, 0) - 81),
                    (short) TextUtils.getOffsetAfter("", 0)).intern());
        } else {
            // The Loader captures the URL and body; the POST happens only when the background task
            // calls load.
            execute(listener, new Loader() {
                @Override
                public final HttpResponse load() {
                    return HttpRequests.postJson(jsonRequest, requestUrl);
                }
            });
        }
    }

    final void execute(final ResponseListener listener, final Loader loader) {
        if (!cancelled) {
            // The listener and loader are passed as the AsyncTask's parameters and read back by
            // position, so the trailing arguments of this call must keep the order listener,
            // loader.
            TaskRunner.run(new AsyncTask<Object, Object, Object>() {
                @Override
                protected final Object doInBackground(final Object... params) {
                    process((ResponseListener) params[0], (Loader) params[1]);
                    return null;
                }

                private void process(final ResponseListener listener, final Loader loader) {
                    // While the storage is not ready, no request is sent; queueInit defers the
                    // whole call until initialization finishes.
                    if (!storage.isReady()) {
                        queueInit(listener, loader);
                    } else {
                        try {
                            final HttpResponse response = loader.load();
                            // A non-null response goes to onResponse whatever its status code;
                            // only a null response goes to onFailure.
                            if (response != null) {
                                // The body is read here only for the debug log; the listener
                                // receives the response object itself.
                                final String stringResponse = HttpRequests.bodyOf(response);
                                Log.debug(logTag, new StringBuilder().append(decodeString("", Gravity.getAbsoluteGravity(0, 0) + 47563).intern()).append(stringResponse).toString());
                                // Listener callbacks are submitted to TaskRunner rather than
                                // called directly from doInBackground.
                                TaskRunner.submit(new AbstractTask() {
                                    @Override
                                    public final void execute() throws Exception {
                                        listener.onResponse(response);
                                    }
                                });
                            } else {
                                // In this branch response is null, so the code appended to the
                                // message is -1.
                                TaskRunner.submit(new AbstractTask() {
                                    @Override
                                    public final void execute() throws Exception {
                                        listener.onFailure(response, new StringBuilder().append(decodeInts(new int[]{}, 68 - TextUtils.indexOf("", '0', 0)).intern()).append(response == null ? -1 : response.getResult().getCode()).toString());
                                    }
                                });
                            }
                        } catch (final Exception e) {
                            // Any exception from load or bodyOf is reported with a null response.
                            // A null localized message is appended as the text "null".
                            TaskRunner.submit(new AbstractTask() {
                                @Override
                                public final void execute() throws Exception {
                                    listener.onFailure(null, new StringBuilder().append(decodeString("", 8951 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()).append(e.getLocalizedMessage()).toString());
                                }
                            });
                        }
                    }
                }

                // Waits for the storage to become ready, then retries.
                private void queueInit(final ResponseListener listener, final Loader loader) {
                    // onFinish unregisters itself so it runs once, then calls the outer execute.
                    // That call checks cancelled again and starts a fresh AsyncTask.
                    storage.initialize(new TaskListener() {
                        @Override
                        public final void onFinish() {
                            storage.unregister(this);
                            ResourceLoader.this.execute(listener, loader);
                        }
                    });
                }
            }, listener, loader);
        } else {
            // Each value is reduced to its sign (-1, 0 or 1) before it is added to decode's
            // arguments.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Log.error(logTag, decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1517453413,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 636106656,
                    ImageFormat.getBitsPerPixel(0),
                    (byte) (-80 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))).intern());
        }
    }

    /**
     * Supplies the blocking HTTP call that runs on the background task. Returning null is reported
     * to the listener as a failure.
     */
    interface Loader {
        HttpResponse load();
    }

    // Decodes a string from the byte (or short) table; each char is the previous one plus a keyed delta.
    private static String decode(final int charShift, final int start, final int length, final byte key, final short shift) {
        String result;
        // The ByteCipherState fields are shared working variables, so the whole decode runs under
        // its lock.
        synchronized (ByteCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int count = length + adjust;
            // When length plus adjust is -1, the count is read from the table entry at
            // offset+start, and that entry is then skipped.
            boolean lengthFromData = count == -1;
            if (lengthFromData) {
                if (byteData != null) {
                    count = (byte) (byteData[offset + start] + adjust);
                } else {
                    count = (short) (shortData[offset + start] + adjust);
                }
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                // The first char comes from charShift, so count-1 entries are read backwards from
                // here. For example, with count 3 and no length entry, the reads are
                // offset+start+1 and then offset+start.
                ByteCipherState.index = start + count - 2 + offset + (lengthFromData ? 1 : 0);
                ByteCipherState.key = key;
                ByteCipherState.current = (char) (charShift + charBase);
                builder.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.count = 1;
                while (ByteCipherState.count < count) {
                    if (byteData != null) {
                        byte value = byteData[ByteCipherState.index--];
                        // The table byte plus shift is truncated to a byte and xored with the key.
                        // The result is a delta added to the previous char, and the sum wraps to
                        // 16 bits.
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (value + shift) ^ ByteCipherState.key));
                    } else {
                        short value = shortData[ByteCipherState.index--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (value + shift) ^ ByteCipherState.key));
                    }
                    builder.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Decodes a string packed into ints with a 16-round block cipher.
    private static String decodeInts(final int[] data, final int length) {
        String result;
        // The BlockCipherState fields are shared, so each call holds its lock from start to
        // finish.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, and ints are read in pairs, so data is expected to have
            // an even length.
            char[] chars = new char[data.length << 1];
            // The schedule is cloned so that reversing it never changes blockKeys itself.
            int[] keys = blockKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < data.length) {
                block[0] = (char) (data[BlockCipherState.index] >> 16);
                block[1] = (char) data[BlockCipherState.index];
                block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                block[3] = (char) data[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // The schedule is reversed before each block and again after it, so every pair of
                // ints starts from the same key order.
                BlockCipherState.reverseKeys(keys);
                // Sixteen rounds: left is xored with the round key, right becomes
                // roundFunction(left) xor right, and the halves swap.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the final swap, then xors the halves with keys[16] and keys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(keys);
                chars[BlockCipherState.index << 1] = block[0];
                chars[(BlockCipherState.index << 1) + 1] = block[1];
                chars[(BlockCipherState.index << 1) + 2] = block[2];
                chars[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed twice data.length.
            result = new String(chars, 0, length);
        }
        return result;
    }

    // Decodes a string by xoring each char with its position times the key and the static key.
    private static String decodeString(final String encoded, final int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (XorCipherState.lock) {
            // The XorCipherState fields are shared, so the key and index are set and used under
            // its lock.
            XorCipherState.key = key;
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                // Char i is xored with i times key and with stringKey, then truncated to 16 bits.
                // At index 0 only stringKey affects the result.
                decoded[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ stringKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Sets the fields that decode reads. The static block calls it before logTag is built.
     */
    static void initKeys() {
        offset = -636106580;
        adjust = 0;
        charBase = 1517453495;
        // A non-null byteData makes decode take the byte-table branch.
        byteData = new byte[]{};
    }
}
