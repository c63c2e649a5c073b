/*
 * Declares a documented annotation for methods, kept at runtime, with one optional string value
 * that defaults to empty.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAlias {
    String value() default "";
}
