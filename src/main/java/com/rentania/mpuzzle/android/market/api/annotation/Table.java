/*
 * Type-level annotation marking an entity class, with an optional table name or value plus flags;
 * Popularity passes "PRODUCT" as its value, the same table name PopularityDao uses, while the
 * other entities here use it with no arguments.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
public @interface Table
{
    String EMPTY = "";
    String EMPTY_PACKAGE = "";
    String EMPTY_CLASS = "";

    String name() default EMPTY; 

    boolean active() default false;
    
    boolean keepSection() default false;

    String value() default EMPTY;
    
    boolean hasId() default false;

    boolean protobuf() default false;
}
