/*
 * A stack guarded by one lock that ignores duplicates. put adds an object only if no equal element
 * is present, and get removes and returns the most recently added element.
 */
package com.rentania.utils;

import java.util.ArrayList;
import java.util.List;

public class Buffer<T> 
{
	private final Object LOCK_BUFFER = new Object();
	private final List<T> mBuffer = new ArrayList<T>();
	
	public void put(T obj)
	{
		synchronized (LOCK_BUFFER) 
		{
			// Equality is by equals, so an equal object already present is silently dropped.
			if(!mBuffer.contains(obj))
			{
				mBuffer.add(obj);
			}
		}
	}
	
	public T get()
	{
		synchronized (LOCK_BUFFER)
		{
			final T res;
			if(mBuffer.isEmpty())
			{
				// An empty buffer yields null instead of throwing.
				res = null;
			}
			else
			{
				final int indexOfLastElement = mBuffer.size() - 1;
				res = mBuffer.get(indexOfLastElement);
				mBuffer.remove(indexOfLastElement);
			}
			return res;
		}			
	}
}
