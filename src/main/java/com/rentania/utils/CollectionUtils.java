/*
 * Collection helpers: an emptiness test that treats null as empty, and lookups that match by
 * reference (==), not by equals.
 */
package com.rentania.utils;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {
	public static <E> boolean notEmpty(Collection<E> cs) {
		return (cs != null && cs.size() > 0);
	}
	
	/**
	 * Returns the first index holding that exact object, or -1 if none does; the list must not be
	 * null.
	 */
	public static int indexOfReference(List<?> list, Object reference)
	{
		final int size = list.size();
		for(int i = 0;i < size; ++i)
        {
        	final Object element = list.get(i);
        	if(element == reference)
        	{
        		return i;
        	}
        }
        return -1;
	}
	
	/**
	 * Returns true only if the same instance is present; an equal but distinct object does not
	 * count.
	 */
	public static boolean containsReference(Collection<?> collection, Object reference)
	{
		for(Object element : collection)
		{
			if(element == reference)
				return true;
		}
		return false;
	}
}
