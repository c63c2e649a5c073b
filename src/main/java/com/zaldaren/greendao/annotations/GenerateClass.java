/*
 * Only value is required. The package, superclass and interfaces default to empty strings, and the
 * flags default to false.
 */
package com.zaldaren.greendao.annotations;

public @interface GenerateClass {

	String EMPTY_PACKAGE = "";
	String EMPTY_CLASS = "";
	
	String value();
	String packageName() default EMPTY_PACKAGE;
	
	boolean serializable() default false;
	boolean hasFieldConstrunctor() default false;
	
	String superClass() default "";
	String interfaces() default "";
	
}
