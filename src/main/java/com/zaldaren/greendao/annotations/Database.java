package com.zaldaren.greendao.annotations;

public @interface Database {

	/**
	 * An empty name means none was given. The version defaults to 0.
	 */
	public static final String DEFAULT = "";
	
	/**
	 * Name of the database.
	 */
	String value() default DEFAULT;
	/**
	 * Version of database. Default is 0.
	 */
	int version() default 0;
	
	boolean isDefault() default false;
}
