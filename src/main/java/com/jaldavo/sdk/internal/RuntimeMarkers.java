package com.jaldavo.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Container of {@link RuntimeMarker} entries, retained so it can be read at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarkers {
    RuntimeMarker[] value() default {};
}
