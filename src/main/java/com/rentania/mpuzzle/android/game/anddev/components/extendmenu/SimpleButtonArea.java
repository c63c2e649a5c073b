/*
 * Provides a transparent touch region, sized to the inactive sprite, that swaps its BaseButton's
 * two sprites on touch state changes and forwards clicks to an optional listener.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extendmenu;

import com.rentania.mpuzzle.android.game.anddev.components.TouchableStateRegion;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SimpleButtonArea extends TouchableStateRegion {

	private BaseButton mStateButton;
	
	private AbstractClickButtonListener mListener = null;
	
	public SimpleButtonArea(Sprite active, Sprite inactive, VertexBufferObjectManager pSpriteVertexBufferObject) 
	{
		super(0, 0, inactive.getWidth(), inactive.getHeight(), pSpriteVertexBufferObject);
		AndEngineUtils.setBlendFunctionEntity(this);
		this.setColor(0, 0, 0, 0);
		// The BaseButton starts unchecked, so the inactive sprite shows until the first
		// updateButtonState call.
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
		// 0 is the default (released) state
		if (buttonstate == 0) {
			mStateButton.setChecked(true);
		}
		else {
			mStateButton.setChecked(false);
		}
	}
}
