package com.zaldaren.greendao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Only type declarations may carry this annotation.
 */
@Target(ElementType.TYPE)
public @interface Table {

	
	public static final String EMPTY_PACKAGE = "";
	public static final String EMPTY_CLASS = "";
	public static final String EMPTY = "";
	
	/**
	 * Every flag defaults to false and every string to empty. value names the database, and name
	 * names the table.
	 */
	boolean active() default false;
	/**
	 * Name of the database.
	 */
	String value() default EMPTY_CLASS;
	/**
	 * Name of the table.
	 */
	String name() default EMPTY; 
	/**
	 * Determines does the table use integer id as primary key field or it uses 
	 * composite key field. Default is false.
	 * 
	 * @see com.zaldaren.greendao.iface.PrimaryId
	 */
	boolean hasId() default false;
	
	
	/**
	 * Do we want to keep the keepSection block intact between code generation runs?
	 */
	boolean keepSection() default false;
	/**
	 * Do we need protocol buffers support
	 */
	boolean protobuf() default false;
}
