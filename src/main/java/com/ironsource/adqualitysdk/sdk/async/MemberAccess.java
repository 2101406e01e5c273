/*
 * Reads values out of object graphs by reflection. resolve and resolveList pick the fields that
 * match a ValueSpec, walking from a class up through its superclasses. create and createAll search
 * depth-first from a root: each field, collection element or map value is wrapped in a
 * ReflectiveProperty and tested with the query's filter, and an identity set cuts cycles. lookup,
 * lookupPath and lookupValue read one named field or no-arg method and return it as text.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

final class MemberAccess implements ValueFactory {

    /**
     * With a null obj only static fields count. When none match, origin is returned unchanged;
     * otherwise the first match is read, with subclass fields ahead of superclass ones.
     */
    static Object resolve(Class type, Object obj, ValueSpec spec, Object origin) {
        List<Field> fields = matching(type, obj, spec);
        if (fields.isEmpty()) {
            return origin;
        }
        return new ReflectiveProperty(fields.get(0), obj, null).get();
    }

    static List<Object> resolveList(Class type, Object obj, ValueSpec spec) {
        List<Object> values = new ArrayList<>();
        for (Field field : matching(type, obj, spec)) {
            values.add(new ReflectiveProperty(field, obj, null).get());
        }
        return values;
    }

    private static List<Field> matching(Class type, Object obj, ValueSpec spec) {
        List<Field> fields = new ArrayList<>();
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((obj != null || Modifier.isStatic(field.getModifiers())) && spec.matches(field)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @Override
    public final <T> ValueProvider<T> create(Object root, Query query) {
        // Passing true makes the walk stop at the first match, so found holds at most one entry.
        List<ValueProvider> found = search(root, query, true);
        return found.isEmpty() ? null : (ValueProvider<T>) found.get(0);
    }

    @Override
    public final List<ValueProvider> createAll(Object root, Query query) {
        return search(root, query, false);
    }

    private static List<ValueProvider> search(Object root, Query query, boolean first) {
        List<ValueProvider> found = new ArrayList<>();
        // Identity, not equals, decides what has been seen, so a cycle back to any object ends
        // there, while distinct but equal objects are each walked.
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        walk(root, null, query.depth, query.filter, first, visited, found);
        return found;
    }

    // Class roots give their static fields, objects their instance fields, collections and maps their elements.
    private static void walk(Object value, ValueProvider parent, int depth, Filter filter, boolean first,
                             Set<Object> visited, List<ValueProvider> found) {
        // Depth counts the levels of children tested. With depth 1 the root's children are tested
        // but not walked further, because their recursive call gets 0.
        if (value == null || depth <= 0 || !visited.add(value)) {
            return;
        }
        List<ReflectiveProperty> children = new ArrayList<>();
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            // Elements are copied out with toArray before the loop. For maps only the values are
            // walked, never the keys.
            for (Object element : collection.toArray()) {
                children.add(new ReflectiveProperty(collection, element, parent));
            }
        } else if (value instanceof Map) {
            Map map = (Map) value;
            for (Object element : map.values().toArray()) {
                children.add(new ReflectiveProperty(map, element, parent));
            }
        } else {
            // A Class value yields its static fields with no owner; any other object yields its
            // instance fields, inherited ones included.
            boolean isStatic = value instanceof Class;
            Object owner = isStatic ? null : value;
            for (Class c = isStatic ? (Class) value : value.getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) == isStatic && open(field)) {
                        children.add(new ReflectiveProperty(field, owner, parent));
                    }
                }
            }
        }
        for (ReflectiveProperty child : children) {
            if (filter.test(child)) {
                found.add(child);
                if (first) {
                    return;
                }
            }
            // Children are walked even after they match, so when all matches are wanted, a match
            // nested inside another match is found too.
            walk(child.get(), child, depth - 1, filter, first, visited, found);
            if (first && !found.isEmpty()) {
                return;
            }
        }
    }

    /**
     * Fields that cannot be made accessible are left out instead of failing the walk.
     */
    private static boolean open(Field field) {
        try {
            field.setAccessible(true);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public final String lookup(Class type, String name) {
        return text(read(type, null, name));
    }

    @Override
    public final String lookupPath(Object target, JSONArray names) {
        Object value = target;
        // Each name is read on the previous value's runtime class. For names a then b the result
        // is target.a.b as text, or null as soon as any step yields null.
        for (int i = 0; i < names.length() && value != null; i++) {
            value = read(value.getClass(), value, names.optString(i));
        }
        return text(value);
    }

    @Override
    public final String lookupValue(Object target, String name) {
        return text(read(target.getClass(), target, name));
    }

    // A field of that name, else a no-arg method; null when there is none or it cannot be read.
    private static Object read(Class type, Object owner, String name) {
        // Fields are searched through the whole hierarchy before any method, so an inherited field
        // wins over a method of the same name in the subclass.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return new ReflectiveProperty(field, owner, null).get();
                }
            }
        }
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(owner);
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static String text(Object value) {
        // null stays null rather than becoming the text "null".
        return value == null ? null : String.valueOf(value);
    }
}
