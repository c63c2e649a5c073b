/*
 * Its one required element is value, so it can be written without the element name.
 */
package com.zaldaren.greendao.annotations;

public @interface GreenField {

	String value();
}
