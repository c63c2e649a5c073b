/*
 * Marks the key field, with optional column name, type, sort order and autoincrement; Banner,
 * Category and PriceSchedule use it with no arguments.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

public @interface PrimaryKey
{
    String EMPTY = "";

    String name() default EMPTY;
    String type() default EMPTY;
    OrderType order() default OrderType.NONE;
    boolean autoincrement() default false;
}
