package com.rentania.mpuzzle.android.game.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps entries in a HashMap and calls the onRemove hook for every non-null value that is
 * replaced, removed or cleared, so subclasses can release resources.
 */
public class MemoryCache<T, TypeKey> implements ICache<T, TypeKey> 
{
	
	private Map<TypeKey, T> mMap = new HashMap<TypeKey, T>();
	private final boolean mAutoUpdate;
	
	public MemoryCache()
	{
		this(true);
	}
	
	public MemoryCache(final boolean autoUpdate)
	{
		this.mAutoUpdate = autoUpdate;
	}
	
	@Override
	public void clear()
	{
		for (T value : this.mMap.values())
		{
			// освобождаем ресурсы
			if (value != null)
				onRemove(value);
		}
		
		this.mMap.clear();
	}
	
	@Override
	public boolean exits(final TypeKey pKey)
	{
		return mMap.containsKey(pKey);
	}

	@Override
	public boolean remove(final TypeKey pKey)
	{
		T oldValue = mMap.remove(pKey);
		// A key mapped to null is removed but reported as false.
		if (oldValue != null)
		{
			onRemove(oldValue); 
			return true;
		}
		
		return false;
	}

	@Override
	public T get(final TypeKey pKey)
	{
		return mMap.get(pKey);
	}
	
	protected void onRemove(final T pValue)
	{
		
	}
	
	@Override
	public boolean put(final TypeKey pKey, final T pValue)
	{
		// With auto-update off, an existing key is never overwritten, and a key mapped to null
		// still counts as existing.
		if (exits(pKey) && !mAutoUpdate) return false;
		final T oldValue = mMap.put(pKey, pValue);

		// освобождаем ресурсы
		if (oldValue != null) onRemove(oldValue); 
		
		return true;
	}
}
