/*
 * Shows one of two sprites stacked at the same origin: the active sprite when checked, the
 * inactive one otherwise, and it reports its size from the inactive sprite.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extendmenu;

import android.widget.Checkable;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class BaseButton extends Entity implements Checkable
{
	private boolean mCheck = false;

	private Sprite mActiveSprite;
	private Sprite mInactiveSprite;

	public BaseButton(Sprite active, Sprite inactive)
	{
		super(0,0);
		mActiveSprite = active;
		mInactiveSprite = inactive;

		attachChild(mActiveSprite);
		attachChild(mInactiveSprite);

		// Runs once here so that exactly one sprite is visible from the start; since mCheck begins
		// false, that is the inactive sprite.
		toggle();
	}
	
	public float getWidth()
	{
		return mInactiveSprite.getWidth();
	}
	
	public float getHeight()
	{
		return mInactiveSprite.getHeight();
	}

	@Override
	public void setChecked(boolean check)
	{
		mCheck = check;
		toggle();
	}

	@Override
	public boolean isChecked()
	{
		return mCheck;
	}

	@Override
	public void toggle()
	{
		// Applies mCheck to the two sprites rather than inverting it, so calling it twice in a row
		// changes nothing.
		if (mCheck)
		{
			mActiveSprite.setVisible(true);
			mInactiveSprite.setVisible(false);
		}
		else
		{
			mActiveSprite.setVisible(false);
			mInactiveSprite.setVisible(true);
		}
	}
}
