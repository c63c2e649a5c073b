/*
 * Lets an object carry an arbitrary tag, set directly or through withTag.
 */
package com.rentania.utils;

public interface Tagged<T> {
	public Tagged<T> withTag(Object pTag);
	public void setTag(Object pTag);
	public Object getTag();
}
