/*
 * Annotation kept at runtime, so the one string it carries can be read through reflection.
 */
package com.jaldavo.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DescriptionAnnotation {
    String value();
}
