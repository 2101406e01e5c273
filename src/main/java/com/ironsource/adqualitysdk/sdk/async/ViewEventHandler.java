/*
 * Turns view interaction callbacks into tracker events. The Object-typed listener methods cast
 * their arguments to View and Activity and route each call to an onView method. Each onView method
 * decodes its own event name, and sendViewEvent prefixes it and sends the payload, view, optional
 * extra and activity as one four-element list. The sync flag set at construction is passed as the
 * immediate flag on every report. Names come from a static char table read through a lock-guarded
 * state holder.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventHandler extends ViewEventBase {
    /**
     * Passed as the immediate flag of invokeHandler for every event from this instance.
     */
    private boolean sync;
    private EventTracker tracker;

    ViewEventHandler(EventTracker tracker, boolean sync) {
        this.tracker = tracker;
        this.sync = sync;
    }

    /**
     * Routing does not follow the names: onTouchDown feeds onViewHovered, onTouchMove
     * onViewPinched, onKeyDown onViewDragged, onLongPress onViewFocused and onScroll onViewZoomed.
     * A non-null argument of another type throws ClassCastException at the cast.
     */
    @Override
    public final void onTouchDown(JSONObject data, Object view, Object activity) {
        this.onViewHovered(data, (View) view, (Activity) activity);
    }

    @Override
    public final void onTouchMove(JSONObject data, Object view, Object activity) {
        this.onViewPinched(data, (View) view, (Activity) activity);
    }

    @Override
    public final void onTouchUp(JSONObject data, Object view, Object activity) {
        this.onViewTouched(data, (View) view, (Activity) activity);
    }

    /**
     * The four-argument callbacks keep the third object untyped and pass it on as extra.
     */
    @Override
    public final void onTouchCancel(JSONObject data, Object view, Object extra, Object activity) {
        this.onViewScrolled(data, (View) view, extra, (Activity) activity);
    }

    @Override
    public final void onKeyDown(JSONObject data, Object view, Object activity) {
        this.onViewDragged(data, (View) view, (Activity) activity);
    }

    @Override
    public final void onKeyUp(JSONObject data, Object view, Object extra, Object activity) {
        this.onViewFling(data, (View) view, extra, (Activity) activity);
    }

    @Override
    public final void onLongPress(JSONObject data, Object view, Object activity) {
        this.onViewFocused(data, (View) view, (Activity) activity);
    }

    @Override
    public final void onScroll(JSONObject data, Object view, Object extra, Object activity) {
        this.onViewZoomed(data, (View) view, extra, (Activity) activity);
    }

    @Override
    public final void onViewTouched(JSONObject data, View view, Activity activity) {
        // resolveSizeAndState(0, 0, 0) returns 0, so the shift is 127.
        String eventName = decryptString(View.resolveSizeAndState(0, 0, 0) + 127, null, null, "").intern();
        this.sendViewEvent(eventName, data, view, null, activity);
    }

    @Override
    public final void onViewFocused(JSONObject data, View view, Activity activity) {
        String eventName = decryptString(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null, "").intern();
        this.sendViewEvent(eventName, data, view, null, activity);
    }

    @Override
    public final void onViewScrolled(JSONObject data, View view, Object extra, Activity activity) {
        String eventName = decryptString(TextUtils.getOffsetAfter("", 0) + 127, null, null, "").intern();
        this.sendViewEvent(eventName, data, view, extra, activity);
    }

    @Override
    public final void onViewFling(JSONObject data, View view, Object extra, Activity activity) {
        // MeasureSpec.getSize(0) is 0, so the shift is 127.
        String eventName = decryptString(127 - View.MeasureSpec.getSize(0), null, null, "").intern();
        this.sendViewEvent(eventName, data, view, extra, activity);
    }

    @Override
    public final void onViewHovered(JSONObject data, View view, Activity activity) {
        // resolveSize(0, 0) is 0, giving a shift of 127.
        String eventName = decryptString(127 - View.resolveSize(0, 0), null, null, "").intern();
        this.sendViewEvent(eventName, data, view, null, activity);
    }

    @Override
    public final void onViewDragged(JSONObject data, View view, Activity activity) {
        // getAbsoluteGravity(0, 0) is 0, giving a shift of 127.
        String eventName = decryptString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "").intern();
        this.sendViewEvent(eventName, data, view, null, activity);
    }

    @Override
    public final void onViewZoomed(JSONObject data, View view, Object extra, Activity activity) {
        String eventName = decryptString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, null, "").intern();
        this.sendViewEvent(eventName, data, view, extra, activity);
    }

    @Override
    public final void onViewPinched(JSONObject data, View view, Activity activity) {
        String eventName = decryptString(ExpandableListView.getPackedPositionChild(0L) + 128, null, null, "").intern();
        this.sendViewEvent(eventName, data, view, null, activity);
    }

    /**
     * Three-argument events pass null as extra, so the list keeps four slots in the order data,
     * view, extra, activity; Arrays.asList accepts these nulls.
     */
    private void sendViewEvent(String eventName, JSONObject data, View view, Object extra, Activity activity) {
        // The prefix is decoded afresh on each call and joined in front of the already decoded
        // event name.
        eventName = decryptString(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern() + eventName;
        EventTracker.invokeHandler(this.tracker, eventName, this.sync, false, Arrays.asList(data, view, extra, activity));
    }

    /**
     * Neither flag is reassigned in this class, so with useShift true decryptString takes its
     * first branch and reads src. The text and codes parameters are used only by the other
     * branches.
     */
    private static boolean useShift = true;

    private static boolean useReverse = true;

    private static char[] decodeTable = {};

    private static int keyOffset = 194;

    // Decodes an obfuscated string by table lookup, reading the source backwards.
    private static String decryptString(int shift, String text, int[] codes, String src) {
        try {
            byte[] bytes = src != null ? src.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;

            // ReverseTableDecodeState keeps index and length in static fields, so the lock stops
            // two decodes from sharing a loop counter.
            synchronized (ReverseTableDecodeState.lock) {
                char[] table = ViewEventHandler.decodeTable;
                int offset = ViewEventHandler.keyOffset;

                if (ViewEventHandler.useShift) {
                    // Output char i comes from source entry length - 1 - i, so the source is read
                    // backwards. For bytes {2, 5} and shift 10, the result is table[15] - 194,
                    // then table[12] - 194.
                    char[] decoded = new char[ReverseTableDecodeState.length = bytes.length];

                    for (ReverseTableDecodeState.index = 0; ReverseTableDecodeState.index < ReverseTableDecodeState.length; ++ReverseTableDecodeState.index) {
                        decoded[ReverseTableDecodeState.index] = (char) (table[bytes[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index
                                ] + shift] - offset);
                    }

                    return new String(decoded);
                } else if (ViewEventHandler.useReverse) {
                    char[] decoded = new char[ReverseTableDecodeState.length = chars.length];

                    for (ReverseTableDecodeState.index = 0; ReverseTableDecodeState.index < ReverseTableDecodeState.length; ++ReverseTableDecodeState.index) {
                        decoded[ReverseTableDecodeState.index] = (char) (table[chars[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - shift] - offset);
                    }

                    return new String(decoded);
                } else {
                    char[] decoded = new char[ReverseTableDecodeState.length = codes.length];

                    for (ReverseTableDecodeState.index = 0; ReverseTableDecodeState.index < ReverseTableDecodeState.length; ++ReverseTableDecodeState.index) {
                        decoded[ReverseTableDecodeState.index] = (char) (table[codes[ReverseTableDecodeState.length - 1 - ReverseTableDecodeState.index] - shift] - offset);
                    }

                    return new String(decoded);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, letting checked exceptions from getBytes escape
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
