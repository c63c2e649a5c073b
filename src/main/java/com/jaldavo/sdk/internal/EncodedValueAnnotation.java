/*
 * Marks method parameters with a required string value and an encoded flag that defaults to false,
 * both readable through reflection at runtime.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValueAnnotation {

    String value();
    boolean encoded() default false;
}
