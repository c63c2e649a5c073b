/*
 * Method-level annotation naming the source and target fields of a to-many relation; Category's
 * getProducts sets targetField to categoryId.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
public @interface ToMany
{
    final String EMPTY = "";

    String sourceField() default EMPTY;
    String targetField() default EMPTY;
}
