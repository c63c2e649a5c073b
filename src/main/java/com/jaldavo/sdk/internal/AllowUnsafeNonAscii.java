/*
 * A runtime-retained, documented marker for method parameters, with one boolean element that
 * defaults to false.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface AllowUnsafeNonAscii {
	boolean allowUnsafeNonAsciiValues() default false;
}
