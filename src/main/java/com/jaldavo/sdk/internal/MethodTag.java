/*
 * Method annotation kept at runtime, so reflection can read it, carrying one optional string value
 * that defaults to empty.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodTag {
    String value() default ""; // 可选参数，自定义标识
}
