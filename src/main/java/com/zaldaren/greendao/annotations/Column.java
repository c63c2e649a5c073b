package com.zaldaren.greendao.annotations;

/**
 * Annotation for field .
 */
public @interface Column	 {
	
	String EMPTY = "";
	
	/**
	 * Column name of the field.
	 */
	String name() default EMPTY; 
	/** 
	 * Type of the column.
	 */
	String type() default EMPTY;
	/**
	 * If property is primary key. Default is false.
	 */
	boolean primaryKey() default false;
	/**
	 * If primary key uses auto-increment.
	 */
	boolean autoincrementPrimaryKey() default false;
	/**
	 * Indicates that it is needed to create index for this property. 
	 */
	boolean index() default false;
	/**
	 * For primary key only: Ascendance index key order.
	 */
	boolean primaryKeyAsc() default false;
	/**
	 * For primary key only: Descendance index key order.
	 */
	boolean primaryKeyDesc() default false;
	
	boolean notNull() default false;
	
	boolean unique() default false;
}
