/*
 * Describes a field by an optional name and an optional type, either of which may be null.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.Field;

final class ValueSpec {
    final String name;
    final Class type;

    ValueSpec(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    /**
     * A null part matches anything. The type check accepts a field whose type is the given type or
     * a subtype of it, so Object matches every field.
     */
    boolean matches(Field field) {
        return (name == null || name.equals(field.getName()))
                && (type == null || type.isAssignableFrom(field.getType()));
    }
}
