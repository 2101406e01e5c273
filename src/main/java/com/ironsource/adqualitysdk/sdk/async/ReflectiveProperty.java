/*
 * Wraps one value source for a string-driven reflective bridge: a field read and written on a
 * target object, or a collection or map kept alongside that target. Each constructor fills exactly
 * one of field, collection or map, plus the target and a delegate. get() reads the field from the
 * target, or hands back the target itself when a collection or map is held. invoke() maps a
 * command string to one of nine actions by first narrowing on its hash code and then comparing it
 * with a string built by decodeString, and falls back to null for anything else.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one source kind; the source fields are never reassigned after construction,
 * so the mode is fixed for the object's life.
 */
public final class ReflectiveProperty<T> extends BaseNode implements Reflective, ValueProvider<T> {
    /**
     * When non-null, get and set go through reflection on target, and this mode wins over
     * collection or map inside get.
     */
    private Field field;

    private Collection collection;

    /**
     * Receiver for reflective reads and writes in field mode, and the value get returns in
     * collection or map mode.
     */
    private Object target;

    private Map map;

    /**
     * Stored only to be handed out by invoke action 8; nothing in this class calls it.
     */
    private ValueProvider delegate;

    private static int counter = 0;

    private static int step = 1;

    private static char[] encodedChars = new char[0];

    /**
     * Mixed into every decoded char after being multiplied by that char's index, so the same
     * stored char decodes differently at different positions.
     */
    private static long cipherKey = 7530231896273677658L;

    /**
     * Field mode: collection and map stay null, so get never takes the target-return branch.
     */
    ReflectiveProperty(final Field field, final Object target,
                              final ValueProvider delegate) {
        this.field = field;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Collection mode: field stays null, so get returns target and set does nothing.
     */
    ReflectiveProperty(final Collection collection,
                              final Object target,
                              final ValueProvider delegate) {
        this.collection = collection;
        this.target = target;
        this.delegate = delegate;
    }

    ReflectiveProperty(final Map map, final Object target,
                              final ValueProvider delegate) {
        this.map = map;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        counter = (step + 93) % 128;
        if (hasField()) {
            try {
                final java.lang.Object result = this.field.get(target);
                step = (counter + 121) % 128;
                // Unchecked cast, so a type mismatch only shows up as a ClassCastException where
                // the caller uses the value.
                return (T) (result);
            } catch (final Exception e) {
                // unreadable field: fall through to null
            }
        } else if (hasCollection() || hasMap()) {
            // Returns the target, not the held collection or map; those are reachable only through
            // invoke actions 5 and 7.
            return (T) (target);
        }
        step = (counter + 61) % 128;
        return null;
    }

    /**
     * Writes only in field mode; any exception from Field.set, such as a wrong value type or an
     * inaccessible field, is swallowed, so the caller cannot tell a failed write from a successful
     * one.
     */
    private void set(final T value) {
        if (hasField()) {
            try {
                field.set(this.target, value);
                step = (counter + 35) % 128;
                return;
            } catch (final Exception e) {
                // field could not be written; ignored
            }
        }
        counter = (step + 19) % 128;
    }

    @Override
    public final Field getField() {
        step = (counter + 109) % 128;
        final java.lang.reflect.Field result = this.field;
        counter = (step + 25) % 128;
        return result;
    }

    private boolean hasField() {
        if (!(this.field != null)) {
            step = (counter + 5) % 128;
            return false;
        }
        counter = (step + 33) % 128;
        return true;
    }

    /**
     * Pure null check with no other effect; get uses it together with hasMap to pick target-return
     * mode.
     */
    private boolean hasCollection() {
        step = (counter + 59) % 128;
        if (!(this.collection != null)) {
            return false;
        }
        step = (counter + 85) % 128;
        return true;
    }

    private boolean hasMap() {
        counter = (step + 59) % 128;
        if (!(this.map != null)) {
            return false;
        }
        step = (counter + 53) % 128;
        return true;
    }

    private Collection getCollection() {
        step = (counter + 79) % 128;
        final java.util.Collection result = this.collection;
        step = (counter + 47) % 128;
        return result;
    }

    private Map getMap() {
        counter = (step + 3) % 128;
        final java.util.Map result = this.map;
        step = (counter + 63) % 128;
        return result;
    }

    private ValueProvider getDelegate() {
        counter = (step + 67) % 128;
        final ValueProvider result = this.delegate;
        step = (counter + 59) % 128;
        return result;
    }

    /**
     * Works in two stages: the first switch turns the command into an action index, and the second
     * runs the matching member and boxes any boolean result.
     */
    @Override
    public final java.lang.Object invoke(final java.lang.String method, final List<Object> args,
                                           final EventCallback callback) {
        // resolve the encoded method name to an action index
        int action;
        // Hash codes can collide, so each case still confirms with equals; a colliding string that
        // fails the check gets action -1 and yields null.
        switch (method.hashCode()) {
            case -2039060844:
                // intern() gives the canonical copy of the built string; equals compares contents,
                // so the comparison does not depend on it.
                if (method.equals(decodeString((byte) KeyEvent.getModifierMetaStateMask() + 44, (char) (12432 - View.resolveSize(0, 0)),
                        android.os.Process.getGidForName("") + 14).intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            case -1249356250: {
                int start = Color.green(0) + 61;
                char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(decodeString(start, key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5).intern())) {
                    counter = (step + 121) % 128;
                    action = 7;
                    break;
                }
                action = -1;
                break;
            }
            case 100472786: {
                int start = 56 - View.MeasureSpec.getSize(0);
                char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (method.equals(decodeString(start, key,
                        6 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            }
            case 429960040:
                if (method.equals(decodeString(31 - KeyEvent.keyCodeFromString(""),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        12 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case 700591008: {
                long uptime = SystemClock.uptimeMillis();
                if (method.equals(decodeString(68 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (KeyEvent.getMaxKeyCode() >> 16) + 9).intern())) {
                    action = 8;
                    break;
                }
                action = -1;
                break;
            }
            case 1406685743: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int start = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 8;
                char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50265);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (method.equals(decodeString(start, key,
                        (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 7).intern())) {
                    step = (counter + 53) % 128;
                    action = 1;
                    break;
                }
                action = -1;
                break;
            }
            case 1953253188:
                if (method.equals(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 23, (char) Gravity.getAbsoluteGravity(0, 0),
                        8 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case 1967798203: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(decodeString(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                        TextUtils.indexOf("", '0') + 9).intern())) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            }
            case 2058833392:
                if (method.equals(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 16,
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 7).intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            default:
                action = -1;
                break;
        }
        // Action table: 0 get, 1 set, 2 hasField, 3 getField, 4 hasCollection, 5 getCollection, 6
        // hasMap, 7 getMap, 8 getDelegate; any other value returns null.
        switch (action) {
            case 0: {
                final T result = get();
                counter = (step + 125) % 128;
                return result;
            }
            case 1:
                set((T) argOf(args, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getDelegate();
            default:
                counter = (step + 93) % 128;
                return null;
        }
    }

    /**
     * Builds a string of length chars where char i is encodedChars[start + i] XOR (i * cipherKey)
     * XOR key; at i = 0 the product term is 0, so the first char is just encodedChars[start] XOR
     * key.
     */
    private static String decodeString(int start, char key, int length) {
        // The loop counter lives in the static DecodeState.index, so this lock stops concurrent
        // decodes from overwriting each other's position.
        synchronized (DecodeState.lock) {
            char[] dst = new char[length];
            // Reset on every call because the counter is shared and still holds the previous
            // call's final length.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // The XOR of a char with a long is done in long arithmetic, and the char cast
                // keeps only the low 16 bits of the result.
                dst[DecodeState.index] = (char) (encodedChars[DecodeState.index + start] ^ (DecodeState.index * cipherKey) ^ key);
                DecodeState.index++;
            }
            return new String(dst);
        }
    }
}
