/*
 * Runtime-retained annotation for fields and methods holding a primary name plus optional
 * alternate names, which default to an empty array.
 */
package com.lorbedex.ddb.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
A annotation for convert json data
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonName {

    String value();

    String[] alternate() default {};

}
