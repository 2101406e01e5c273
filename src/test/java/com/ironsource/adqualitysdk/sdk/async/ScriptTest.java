/*
 * Robolectric tests for the script runtime helpers: list mapping and filtering through wrapped
 * callbacks, reflective search and member lookup on an object graph, a readable and writable
 * reflective property, and forwarders that relay host callbacks. Each test gets a fresh
 * EventTracker built on the Robolectric application in setUp. The helper fn turns a lambda into an
 * Invocable that scripts can call. Work that is posted to TaskRunner.eventThread only runs when
 * idleEvents drains that thread's looper, so assertions about posted work must come after that
 * call.
 */
package com.ironsource.adqualitysdk.sdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {

    static final class Leaf {
        private String name;

        Leaf(String name) {
            this.name = name;
        }
    }

    static final class Tag {
        private String title = "deep";
    }

    /**
     * Object graph for the reflective tests: a Leaf held directly, two Leafs inside a list, and a
     * Tag stored as a map value, plus a static field and a private method for lookup by name.
     */
    static final class Holder {
        private static String label = "holder";
        private final Leaf leaf = new Leaf("top");
        private final List<Leaf> leaves = Arrays.asList(new Leaf("a"), new Leaf("b"));
        private final Map<String, Tag> byKey = Collections.singletonMap("k", new Tag());

        private String describe() {
            return "described";
        }
    }

    private Application app;
    private EventTracker tracker;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tracker = new EventTracker(app);
    }

    /**
     * The EventTracker passed to invoke is ignored; only the argument list reaches the lambda.
     */
    private static Invocable fn(Function<List<Object>, Object> body) {
        return new NodeFunction(new BaseNode() {
            @Override
            public Object invoke(EventTracker t, List<Object> args) {
                return body.apply(args);
            }
        });
    }

    /**
     * Runs every task queued on the event thread's looper; without it, posted callbacks would not
     * have run yet and the recorded lists would still be empty.
     */
    private static void idleEvents() {
        shadowOf(TaskRunner.eventThread.getLooper()).idle();
    }

    /**
     * Builds a matcher whose predicate receives a Reflective candidate and the wanted name as its
     * second argument, and accepts only candidates that have a Field with that name; depth bounds
     * how far the search descends.
     */
    private Matcher.Entry fieldNamed(int depth) {
        Invocable named = fn(a -> {
            Field field = ((Reflective) a.get(0)).getField();
            return field != null && field.getName().equals(a.get(1));
        });
        return ValueBridge.createCallEntry(Arrays.asList(Collections.singletonList(named), depth));
    }

    @Test
    public void listMapFunctionMapsAndFiltersThroughANodeFunction() {
        List<Object> items = Arrays.asList(1, 2, 3, 4);
        ListMapFunction lists = new ListMapFunction();

        Object mapped = lists.map(tracker, Arrays.asList(items, fn(a -> (Integer) a.get(0) * 10)));
        // The trailing 2 reaches the predicate as a.get(1), so it keeps the items greater than 2:
        // 3 and 4.
        Object filtered = lists.filter(tracker, Arrays.asList(items, fn(a -> (Integer) a.get(0) > (Integer) a.get(1)), 2));

        assertEquals(Arrays.asList(10, 20, 30, 40), mapped);
        assertEquals(Arrays.asList(3, 4), filtered);
    }

    @Test
    public void valueBridgeFindsFieldValuesInAnObjectGraph() {
        Holder holder = new Holder();
        ValueBridge bridge = new ValueBridge();
        Session session = tracker.getSession();

        // "title" sits in the Tag inside the map value, which depth 3 reaches.
        assertEquals("deep", bridge.resolveValue(session, tracker, Arrays.asList(holder, fieldNamed(3), "title")));
        // Compared as sets because the order of the matches is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("top", "a", "b")),
                new HashSet<>(bridge.resolveAll(session, tracker, Arrays.asList(holder, fieldNamed(3), "name"))));
        // At depth 2 only holder.leaf is found; the list elements "a" and "b" need one more level.
        assertEquals(Collections.singletonList("top"),
                bridge.resolveAll(session, tracker, Arrays.asList(holder, fieldNamed(2), "name")));
        assertEquals(Collections.emptyList(), bridge.resolveAll(session, tracker, Arrays.asList(holder, null, "name")));
    }

    @Test
    public void valueBridgeReadsMembersByName() {
        Holder holder = new Holder();

        // A Class target reads the static field, a method name calls that method, and a list or
        // JSONArray of names is walked one step at a time, here leaf and then name.
        assertEquals("holder", ValueBridge.lookupString(Arrays.asList(Holder.class, "label")));
        assertEquals("described", ValueBridge.lookupString(Arrays.asList(holder, "describe")));
        assertEquals("top", ValueBridge.lookupString(Arrays.asList(holder, Arrays.asList("leaf", "name"))));
        assertEquals("top", ValueBridge.lookupString(Arrays.asList(holder, new JSONArray().put("leaf").put("name"))));
        // With no name and a type, the test expects the very instance of that type held by the
        // target.
        assertSame(holder.leaf, ValueBridge.createObject(Arrays.asList(holder, new ValueSpec(null, Leaf.class))));
        assertEquals("holder", ValueBridge.createObject(Arrays.asList(Holder.class, new ValueSpec("label", null))));
        // The third argument is the value returned when the named member does not exist.
        assertEquals("none", ValueBridge.createObject(Arrays.asList(Holder.class, new ValueSpec("missing", null), "none")));
    }

    @Test
    public void reflectivePropertyReadsAndWritesItsField() throws Exception {
        Holder holder = new Holder();
        Tag tag = holder.byKey.get("k");
        ValueProvider<Object> handle = new ValueBridge().requestHandle(tracker.getSession(), tracker,
                Arrays.asList(holder, fieldNamed(3), "title"));
        ReflectiveProperty property = (ReflectiveProperty) handle;

        assertEquals("deep", property.get());
        // set is called through reflection with setAccessible, so the test does not rely on its
        // access level.
        Method set = ReflectiveProperty.class.getDeclaredMethod("set", Object.class);
        set.setAccessible(true);
        set.invoke(property, "changed");

        // The write changes the Tag that is actually stored in the map, not a copy.
        assertEquals("changed", tag.title);
        assertEquals("changed", property.get());
    }

    @Test
    public void forwardersHandHostCallbacksToTheirListenersOnTheEventThread() {
        // Synchronized because the callbacks add entries from the event thread.
        List<List<Object>> heard = Collections.synchronizedList(new ArrayList<>());
        View view = new View(app);
        MediaPlayer player = new MediaPlayer();
        TouchSource touch = new TouchSource(null, new TouchForwarder((s, v, e) -> heard.add(Arrays.asList(s, v, Thread.currentThread()))));
        ClickSource click = new ClickSource(null, new ViewClickForwarder((s, v) -> heard.add(Arrays.asList(s, v, Thread.currentThread()))));
        CompletionSource completion = new CompletionSource(null, new MediaCompletionForwarder((s, p) -> heard.add(Arrays.asList(s, p, Thread.currentThread()))));
        ErrorSource error = new ErrorSource(null, new MediaErrorForwarder((s, p) -> heard.add(Arrays.asList(s, p, Thread.currentThread()))));
        InfoSource info = new InfoSource(null, new MediaInfoForwarder((s, p, w, x) -> heard.add(Arrays.asList(s, p, Thread.currentThread()))));
        PreparedSource prepared = new PreparedSource(null, new MediaPreparedForwarder((s, p) -> heard.add(Arrays.asList(s, p, Thread.currentThread()))));

        view.setOnTouchListener(touch);
        view.setOnClickListener(click);
        // A down event at time 0 and position (0, 0), with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
        completion.onCompletion(player);
        error.onError(player, 1, 0);
        info.onInfo(player, 3, 0);
        prepared.onPrepared(player);
        idleEvents();

        Thread events = TaskRunner.eventThread;
        // Each entry is the source, the view or player, and the thread that ran the listener; the
        // expected order is the order of dispatch, and every entry is expected on the event
        // thread.
        assertEquals(Arrays.asList(
                Arrays.asList(touch, view, events), Arrays.asList(click, view, events),
                Arrays.asList(completion, player, events), Arrays.asList(error, player, events),
                Arrays.asList(info, player, events), Arrays.asList(prepared, player, events)), heard);
    }

    @Test
    public void receiverForwarderInvokesAtOnceOrThroughReceiveTask() {
        List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());
        Invocable record = fn(a -> {
            List<Object> call = new ArrayList<>(a);
            call.add(Thread.currentThread());
            return calls.add(call);
        });
        Intent intent = new Intent("ping");
        List<Object> args = Collections.singletonList("arg");
        // The boolean chooses between a direct call on the receiving thread (true) and a task
        // posted to the event thread (false).
        ReceiverForwarder now = new ReceiverForwarder(new Forwarders(), true, record, tracker.getSession(), tracker, args);
        ReceiverForwarder later = new ReceiverForwarder(new Forwarders(), false, record, tracker.getSession(), tracker, args);

        now.onReceive(app, intent);
        // The callback gets the supplied args followed by the forwarder, the context and the
        // intent, on the caller's thread.
        assertEquals(Collections.singletonList(Arrays.asList("arg", now, app, intent, Thread.currentThread())), calls);
        later.onReceive(app, intent);
        idleEvents();

        assertEquals(Arrays.asList("arg", later, app, intent, TaskRunner.eventThread), calls.get(1));
    }
}
