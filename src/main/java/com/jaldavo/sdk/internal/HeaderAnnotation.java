/*
 * Method annotation, kept at runtime and documented, holding an array of header strings plus a
 * flag for non-ASCII values that defaults to false.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.METHOD})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface HeaderAnnotation {
    public String[] value();

    public boolean allowUnsafeNonAsciiValues() default false;
}
