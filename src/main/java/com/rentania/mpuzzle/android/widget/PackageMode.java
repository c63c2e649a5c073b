/*
 * Enumerates two modes, NORMAL and DELETE, with no behaviour of their own.
 */
package com.rentania.mpuzzle.android.widget;

public enum PackageMode
{
	NORMAL, DELETE
}
