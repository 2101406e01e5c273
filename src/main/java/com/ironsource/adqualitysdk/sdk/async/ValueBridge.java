/*
 * Bridges script calls to the resolver held by Registry. The static create methods read a target
 * class or instance, a ValueSpec and optional extras from a positional argument list and pass them
 * to MemberAccess. The instance methods turn a Matcher into a Query through a SingleFilter or
 * ListFilter. They then ask the resolver's ValueFactory for one provider or all of them and unwrap
 * the results. lookupString chooses among three factory lookups by the types of its arguments.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ValueBridge extends BaseNode {

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static Object createObject(List<Object> objects) {
        Object obj = null;
        Class type = null;
        ValueSpec spec = null;
        Object origin = null;
        switch (objects.size()) {
            case 2:
                // Given an instance instead of a Class, its runtime class becomes the type. A null
                // instance leaves the type null.
                if (objects.get(0) instanceof Class) {
                    type = argOf(objects, 0, Class.class);
                } else {
                    obj = argOf(objects, 0, Object.class);
                    if (obj != null) {
                        type = obj.getClass();
                    }
                }
                spec = argOf(objects, 1, ValueSpec.class);
                break;
            case 3:
                // With three arguments and a leading Class, a ValueSpec in second place means the
                // third argument is the origin. Otherwise the second argument is the instance and
                // the third is the spec.
                if (objects.get(0) instanceof Class) {
                    type = argOf(objects, 0, Class.class);
                    if (objects.get(1) instanceof ValueSpec) {
                        spec = argOf(objects, 1, ValueSpec.class);
                        origin = argOf(objects, 2, Object.class);
                    } else {
                        obj = argOf(objects, 1, Object.class);
                        spec = argOf(objects, 2, ValueSpec.class);
                    }
                } else {
                    obj = argOf(objects, 0, Object.class);
                    // Unlike the two-argument case, this path has no null check, so the first
                    // argument must be non-null here.
                    type = obj.getClass();
                    spec = argOf(objects, 1, ValueSpec.class);
                    origin = argOf(objects, 2, Object.class);
                }
                break;
            case 4:
                type = argOf(objects, 0, Class.class);
                obj = argOf(objects, 1, Object.class);
                spec = argOf(objects, 2, ValueSpec.class);
                origin = argOf(objects, 3, Object.class);
                break;
        }
        Registry.getInstance().getResolver();
        return MemberAccess.resolve(type, obj, spec, origin);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static List<Object> createList(List<Object> objects) {
        Object obj = null;
        Class type = null;
        ValueSpec spec = null;
        switch (objects.size()) {
            case 2:
                if (objects.get(0) instanceof Class) {
                    type = argOf(objects, 0, Class.class);
                } else {
                    obj = argOf(objects, 0, Object.class);
                    if (obj != null) {
                        type = obj.getClass();
                    }
                }
                spec = argOf(objects, 1, ValueSpec.class);
                break;
            case 3:
                if (objects.get(0) instanceof Class) {
                    type = argOf(objects, 0, Class.class);
                    if (objects.get(1) instanceof ValueSpec) {
                        spec = argOf(objects, 1, ValueSpec.class);
                    } else {
                        obj = argOf(objects, 1, Object.class);
                        spec = argOf(objects, 2, ValueSpec.class);
                    }
                } else {
                    obj = argOf(objects, 0, Object.class);
                    type = obj.getClass();
                    spec = argOf(objects, 1, ValueSpec.class);
                }
                break;
        }
        Registry.getInstance().getResolver();
        return MemberAccess.resolveList(type, obj, spec);
    }

    /**
     * The first argument is a List and the second an Integer; both go straight into the
     * Matcher.Entry constructor.
     */
    public static Matcher.Entry createCallEntry(List<Object> objects) {
        List list = argOf(objects, 0, List.class);
        int depth = argOf(objects, 1, Integer.class).intValue();
        return new Matcher.Entry(list, depth);
    }

    @Override
    public final <T> ValueProvider<T> requestHandle(Session session, EventTracker tracker, List<Object> objects) {
        Object lookupKey = argOf(objects, 0, Object.class);
        Matcher matcher = argOf(objects, 1, Matcher.class);
        List<Object> args = argsFrom(objects, 2);
        // Without a matcher, no query is built and the caller gets null.
        if (matcher != null) {
            Filter filter = new SingleFilter(matcher, session, tracker, args);
            Query query = matcher.build(filter);
            ValueFactory factory = Registry.getInstance().getResolver();
            return factory.create(lookupKey, query);
        }
        return null;
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public final Object resolveValue(Session session, EventTracker tracker, List<Object> objects) {
        // Returns the provider's current value, or null when no matcher was given.
        ValueProvider<Object> provider = requestHandle(session, tracker, objects);
        if (provider != null) {
            return provider.get();
        }
        return null;
    }

    @Override
    public final List<ValueProvider> requestAll(Session session, EventTracker tracker, List<Object> objects) {
        Object lookupKey = argOf(objects, 0, Object.class);
        Matcher matcher = argOf(objects, 1, Matcher.class);
        List<Object> args = argsFrom(objects, 2);
        if (matcher != null) {
            Filter filter = new ListFilter(matcher, session, tracker, args);
            Query query = matcher.build(filter);
            ValueFactory factory = Registry.getInstance().getResolver();
            return factory.createAll(lookupKey, query);
        }
        return null;
    }
    
    @Override
    public final List<Object> resolveAll(Session session, EventTracker tracker, List<Object> objects) {
        List<Object> result = new ArrayList<Object>();
        List providers = requestAll(session, tracker, objects);
        // A missing matcher gives an empty list, not null.
        if (providers == null) {
            return result;
        }
        for (Object next : providers) {
            ValueProvider provider = (ValueProvider) next;
            // Null providers are skipped, so the result can be shorter than the provider list.
            if (provider != null) {
                result.add(provider.get());
            }
        }
        return result;
    }


    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public static String lookupString(List<Object> objects) {
        ValueFactory factory;
        if (objects.get(0) instanceof Class) {
            Class type = argOf(objects, 0, Class.class);
            String name = argOf(objects, 1, String.class);
            factory = Registry.getInstance().getResolver();
            return factory.lookup(type, name);
        }
        Object target = argOf(objects, 0, Object.class);
        List argsList = null;
        // Checking for List before JSONArray matters for a plain List: it is wrapped into a
        // JSONArray so both path forms reach the same lookupPath call.
        if (objects.get(1) instanceof List) {
            argsList = argOf(objects, 1, List.class);
            JSONArray path = new JSONArray(argsList);
            factory = Registry.getInstance().getResolver();
            return factory.lookupPath(target, path);
        }
        if (objects.get(1) instanceof JSONArray) {
            JSONArray path = argOf(objects, 1, JSONArray.class);
            factory = Registry.getInstance().getResolver();
            return factory.lookupPath(target, path);
        }
        String name = argOf(objects, 1, String.class);
        factory = Registry.getInstance().getResolver();
        return factory.lookupValue(target, name);
    }
}
