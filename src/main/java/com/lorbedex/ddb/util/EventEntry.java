/*
 * Declares a marker annotation with no members, kept at runtime so reflection can find it on
 * fields, methods and types.
 */
package com.lorbedex.ddb.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventEntry {
}
