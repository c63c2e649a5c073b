/*
 * Abstract layer over AbsResourceElement that adds no members of its own.
 */
package com.rentania.mpuzzle.android.widget.elements;

public abstract class ViewResorceElement extends AbsResourceElement
{
}
