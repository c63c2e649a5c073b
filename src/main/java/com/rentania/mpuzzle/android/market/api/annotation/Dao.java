package com.rentania.mpuzzle.android.market.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class that gets a DAO; createTable false means its table is created by another class
 * (Popularity reads and writes columns of the PRODUCT table).
 */
@Target({ElementType.TYPE})
public @interface Dao
{
    boolean createTable() default true;
}
