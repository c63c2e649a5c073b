/*
 * Click callback that receives an int along with the clicked View.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface ISelectedView
{
	public void onClick(int t_class, View view);
}
