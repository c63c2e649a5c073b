/*
 * Objects holding an arbitrary tag object, set directly or through withTag.
 */
package com.zaldaren.utils;

public interface Tagged<T> {
	public Object getTag();

	public void setTag(Object tag);

	public Tagged<T> withTag(Object tag);
}
