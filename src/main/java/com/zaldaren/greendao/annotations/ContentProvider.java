/*
 * Describes a content provider by authority, path, package and class name, each empty by default.
 */
package com.zaldaren.greendao.annotations;

public @interface ContentProvider {
	
	public static final String EMPTY = "";
	
	String authority() default EMPTY;
	String path() default EMPTY;
	
	String packageName() default EMPTY;
	String className() default EMPTY;
}
