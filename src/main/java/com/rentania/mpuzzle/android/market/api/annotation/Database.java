/*
 * Optional database name, version number and default flag, with an empty, zero or false default
 * for each.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

public @interface Database
{
    String DEFAULT = "";
    String value() default DEFAULT; 
    
    int version() default 0;
    
    boolean isDefault() default false;
}
