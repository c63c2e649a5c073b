/*
 * Premium account button entry with zero resource ids. Its layout is looked up on each getLayoutId
 * call from the premium type available for the context, so the card can differ between calls. It
 * is never selected and sorts at level 5.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumType;

public class PremiumAccountElement extends ViewResorceElement
{
	public PremiumAccountElement(Context context)
	{
		super(context);
	}

	@Override
	protected int getIdName()
	{
		return 0;
	}

	@Override
	public int getIdDrawable()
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
        return PremiumType.getAvailable(getContext()).getCardLayoutId();
    }
}
