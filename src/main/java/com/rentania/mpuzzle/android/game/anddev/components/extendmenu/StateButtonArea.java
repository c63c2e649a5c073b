/*
 * Provides a touch region that shows one BaseButton out of a map keyed by integer state, with only
 * the button for mStateIndex attached as a child. setStateIndex detaches the current button and
 * attaches the new one, and getNextStateIndex walks the map's insertion order to find the key
 * after the current one, wrapping to the first. Touch updates mark the current button checked
 * while it is pressed.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extendmenu;

import com.rentania.mpuzzle.android.game.anddev.components.TouchableStateRegion;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StateButtonArea extends TouchableStateRegion {

	private LinkedHashMap<Integer, BaseButton> mStates;
	private int mStateIndex = 0;
	
	private AbstractClickButtonListener mListener = null;
	
	public StateButtonArea(LinkedHashMap<Integer, BaseButton> states, VertexBufferObjectManager pSpriteVertexBufferObject) 
	{
		// The map must hold key 0, because the region's size is read from that button before
		// anything else.
		super(0, 0, states.get(0).getWidth(), states.get(0).getHeight(), pSpriteVertexBufferObject);
		mStates = states;
		toggle();
		AndEngineUtils.setBlendFunctionEntity(this);
		this.setColor(0, 0, 0, 0);
		mStates = states;
		toggle();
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
	
	private void toggle()
	{
		// An index with no entry leaves no button attached; detaching first keeps a button that
		// already has a parent from being attached twice.
		BaseButton stateButton = mStates.get(mStateIndex);
		if (stateButton != null) 
		{
			if (stateButton.getParent() != null) {
				stateButton.detachSelf();
			}
			attachChild(stateButton);
		}
	}
	
	public int getStateIndex()
	{
		return mStateIndex;
	}
	
	public void setStateIndex(int stateIndex)
	{
		// The old button is removed before the index changes, so only the new state's button stays
		// attached.
		BaseButton stateButton = mStates.get(mStateIndex);
		if (stateButton != null && stateButton.getParent() != null) {
			stateButton.detachSelf();
		}
		mStateIndex = stateIndex;
		toggle();
	}

	@Override
	public void updateButtonState(int buttonstate)
	{
		// There is no null check here, so mStateIndex must be a key present in the map.
		BaseButton stateButton = mStates.get(mStateIndex);
		// 1 is the pressed state
		if (buttonstate == 1) {
			stateButton.setChecked(true);
		}
		else {
			stateButton.setChecked(false);
		}
	}
	
	public int getNextStateIndex()
	{
		ArrayList<Integer> keyValues = new ArrayList<Integer>(mStates.keySet());
		// With keys inserted as 0, 2, 5 and mStateIndex 2, it returns 5; with 5, which is last, or
		// with an index not in the map, no match is found and it returns 0, the first key.
		for (int i = 0; i < keyValues.size() - 1; i++)
		{
			if (keyValues.get(i).intValue() == mStateIndex) {
				return keyValues.get(i + 1).intValue();
			}
		}
		return keyValues.get(0).intValue();
	}
}
