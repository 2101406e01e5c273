/*
 * Anything that can supply the reflective Field it stands for.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.lang.reflect.Field;

interface Reflective {
    Field getField();
}
