/*
 * Lists names in value, and type defaults to OrderType.ASC.
 */
package com.zaldaren.greendao.annotations;

public @interface Order {

	public static enum Type {ASC, DESC}
	
	String[] value();
	OrderType type() default OrderType.ASC;
}
