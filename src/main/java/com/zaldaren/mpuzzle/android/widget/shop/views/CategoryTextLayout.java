/*
 * Both constructors inflate the category text plate into this layout; the list hooks do nothing,
 * and canInterapt always returns false, so it never claims a gesture.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.IResetGridViewInterface;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.InteraptListener;

public class CategoryTextLayout extends RelativeLayout  implements IResetGridViewInterface, InteraptListener{

	public CategoryTextLayout(Context context) {
		super(context);
		init();
	}

	public CategoryTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.category_text_plate, this, true);
	}

	@Override
	public void resetList() {
	}

	@Override
	public void recycleList() {
	}

	@Override
	public boolean canInterapt() {
		return false;
	}
}
