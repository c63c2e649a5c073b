/*
 * Per-field column options: name and type overrides, index, unique and NOT NULL flags, and several
 * primary key variants, all off or empty by default.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

public @interface Column
{
    String EMPTY = "";

    String name() default EMPTY;
    
    String type() default EMPTY;
    
    boolean index() default false;
    
    boolean unique() default false;
    
    boolean primaryKey() default false;

    boolean primaryKeyAsc() default false;

    boolean primaryKeyDesc() default false;
    
    boolean autoincrementPrimaryKey() default false;

    boolean notNull() default false;
}
