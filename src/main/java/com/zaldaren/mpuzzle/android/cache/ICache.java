/*
 * Contract shared by the caches here: clear, test, read, store and remove elements by key.
 */
package com.zaldaren.mpuzzle.android.cache;

public interface ICache<TypeElement, TypeKey> {


	public void clear();

	public boolean exits(TypeKey key);
	
	public TypeElement get(TypeKey typeKey);

	public boolean put(TypeKey typeKey, TypeElement bitmap);

	public boolean remove(TypeKey typeKey);



}
