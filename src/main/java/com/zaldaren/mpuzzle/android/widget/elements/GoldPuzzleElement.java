/*
 * Gold button entry with zero resource ids. Its appearance comes from the gold item layout
 * returned by getLayoutId. It is never selected and sorts with the buttons at level 5.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class GoldPuzzleElement extends ViewResorceElement
{
	public GoldPuzzleElement(Context context)
	{
		super(context);
	}

	@Override
	protected int getIdName()
	{
		return 0;
	}

	@Override
	protected int getIdDrawable()
	{
		return 0;
	}

	@Override
	public boolean isSelected()
	{
		return false;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_BUTTONS;
	}

    @Override
    public int getLayoutId(){
        return R.layout.puzzle_selector_item_gold;
    }
}
