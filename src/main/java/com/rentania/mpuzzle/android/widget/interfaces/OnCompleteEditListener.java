/*
 * Single-method callback that receives the view on which an edit completed.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface OnCompleteEditListener
{
	public void onCompleteEdit(View v);
}
