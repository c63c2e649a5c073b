/*
 * Keeps elements in a HashMap. Each non-null element that is replaced, removed or cleared goes to
 * onRemove, so subclasses can release it.
 */
package com.zaldaren.mpuzzle.android.cache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache<T, TypeKey> implements ICache<T, TypeKey> {

	
	private final boolean mAutoUpdate;
	private Map<TypeKey, T> mMap= new HashMap<TypeKey, T>();
	
	
	public MemoryCache() {
		this(true);
	}
	
	public MemoryCache(boolean autoUpdate) {
		this.mAutoUpdate= autoUpdate;
	}
	
	@Override
	public void clear() {
		for (T t : mMap.values()) {
			if(t!=null) onRemove(t);
		}
		mMap.clear();
	}

	@Override
	public boolean exits(TypeKey key) {
		return mMap.containsKey(key);
	}

	@Override
	public T get(TypeKey key){
		return mMap.get(key);
	}
	
	protected void onRemove(T elem){
		
	}

	@Override
	public boolean put(TypeKey typeKey, T typeElem) {
		boolean result= false;
		
		// With autoUpdate off, putting an existing key returns false and keeps the old value. With
		// it on, the new value replaces the old one and the old one goes to onRemove.
		if(!exits(typeKey) || mAutoUpdate){
			result= true;
			T elem= mMap.put(typeKey, typeElem);
			if(elem!=null){
				onRemove(elem);
			}
		}
		return result;
	}


	@Override
	public boolean remove(TypeKey typeKey) {
		// A key mapped to null is removed but returns false.
		T elem= mMap.remove(typeKey);
		if(elem!= null){
			onRemove(elem);
			return true;
		}
		return false;
	}


}
