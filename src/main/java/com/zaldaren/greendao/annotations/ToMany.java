/*
 * Applies only to methods and names a source field and a target field, both empty by default.
 */
package com.zaldaren.greendao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
public @interface ToMany {

	String EMPTY = "";
	
	String sourceField() default EMPTY;
	String targetField() default EMPTY;
}
