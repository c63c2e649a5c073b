/*
 * Lists the fields a relation is ordered by, ascending unless type is set; Category's getProducts
 * carries it on weight.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

public @interface Order
{
    String[] value();                 
    OrderType type() default OrderType.ASC;
}
