package com.zaldaren.greendao.annotations;

/**
 * Describes a primary key column.
 * 
 * @see Column
 *
 */
public @interface PrimaryKey {
	
	public static final String EMPTY = ""; 

	String name() default EMPTY;
	String type() default EMPTY;
	boolean autoincrement() default false;
	/**
	 * NONE by default: there is no ascending or descending key order unless one is given.
	 */
	OrderType order() default OrderType.NONE;
}
