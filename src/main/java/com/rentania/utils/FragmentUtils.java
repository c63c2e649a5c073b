/*
 * Builds a tag from a fully qualified class name, so all instances of one class share a tag.
 */
package com.rentania.utils;

public class FragmentUtils
{
	public static String getClassTag(Object fragment)
	{
		return getClassTag(fragment.getClass());
	}
	
	public static String getClassTag(Class<?> fragmentClass)
	{
		return fragmentClass.getName();
	}
}
