/*
 * Abstract resource element whose subclasses must supply the layout id they inflate.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

public abstract class ViewResorceElement extends AbsResourceElement 
{
	public ViewResorceElement(Context context) 
	{
		super(context);
	}
		 
	public abstract int getLayoutId();
}
