/*
 * Provides a transparent touch region, sized to the inactive sprite, that holds a BaseButton
 * showing a pressed look while touched. Once checked, it keeps the active sprite no matter what
 * the touch state is, and clicks go to an optional listener.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extendmenu;

import android.widget.Checkable;

import com.rentania.mpuzzle.android.game.anddev.components.TouchableStateRegion;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CheckButtonArea extends TouchableStateRegion implements Checkable{

	private BaseButton mStateButton;
	private boolean mCheck = false;
	
	private AbstractClickButtonListener mListener = null;
	
	public CheckButtonArea(Sprite active, Sprite inactive, VertexBufferObjectManager pSpriteVertexBufferObject) 
	{
		super(0, 0, inactive.getWidth(), inactive.getHeight(), pSpriteVertexBufferObject);
		AndEngineUtils.setBlendFunctionEntity(this);
		// A fully transparent color keeps the region itself invisible, so only the child button's
		// sprites show.
		this.setColor(0, 0, 0, 0);
		mStateButton = new BaseButton(active, inactive);
		
		attachChild(mStateButton);		
	}
	
	public void setOnClickListener(AbstractClickButtonListener listener)
	{
		mListener = listener;
	}
	
	@Override
	protected void performClick()
	{
		if (mListener != null)
		{
			mListener.onClick(this);
		}
	}

	@Override
	public void updateButtonState(int buttonstate)
	{
		// While checked, touch updates are skipped so that a release cannot put the inactive
		// sprite back; while unchecked, any state other than 1 shows the inactive sprite.
		if (!mCheck)
		{ 
			// 1 is the pressed state
			if (buttonstate == 1) {
				mStateButton.setChecked(true);
			}
			else {
				mStateButton.setChecked(false);
			}
		}
	}
	
	public void setChecked(boolean c)
	{
		// Clearing the flag shows the inactive sprite at once, even mid-press, until the next
		// updateButtonState call.
		mCheck = c;
		toggle();
	}
	
	public boolean isChecked()
	{
		return mCheck;
	}

	@Override
	public void toggle() {
		if (mCheck) {
			mStateButton.setChecked(true);
		}
		else {
			mStateButton.setChecked(false);
		}
	}
}
