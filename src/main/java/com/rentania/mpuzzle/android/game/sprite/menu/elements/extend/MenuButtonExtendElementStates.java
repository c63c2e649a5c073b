/*
 * Maps any number of state ids to an active and inactive drawable pair. On the first initButton
 * call it turns them into one StateButtonArea with the base listener and registers that area with
 * the scene. The base class gets zero for both resource ids, and this class never reads them. All
 * states must be added before initButton, because the map is read only during that single build.
 */
package com.rentania.mpuzzle.android.game.sprite.menu.elements.extend;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.extendmenu.BaseButton;
import com.rentania.mpuzzle.android.game.anddev.components.extendmenu.StateButtonArea;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.andengine.entity.sprite.Sprite;

public class MenuButtonExtendElementStates extends MenuButtonExtendElement {
	
	private StateButtonArea mSpriteButton;
	/**
	 * Insertion order is kept, so states reach the built button in the order addState was first
	 * called for each id. Adding an existing id again replaces its pair but keeps its place.
	 */
	private LinkedHashMap<Integer, ButtonState> mStates = new LinkedHashMap<>();

	public MenuButtonExtendElementStates(AbstractClickButtonListener listener) {
		super(0, 0, listener);
	}
	
	public void addState(Integer id, int resActive, int resInactive){
		mStates.put(id, new ButtonState(resActive, resInactive));
	}
	
	public void addState(Integer id, int res){
		// Single-image state: the same drawable serves as both the active and the inactive sprite.
		mStates.put(id, new ButtonState(res, res));
	}
	
	public void initButton(AbstractContextGameScene scene) {
		if(mSpriteButton == null) {
			// Also a LinkedHashMap, so the order of mStates carries over to the StateButtonArea.
			final LinkedHashMap<Integer, BaseButton> _buttonStates = new LinkedHashMap<>();
			{
				Iterator<Integer> iterator = mStates.keySet().iterator();
				while (iterator.hasNext()) {
					Integer id = iterator.next();
					ButtonState buttonState = mStates.get(id);

					final Sprite spriteActive = scene.createSpriteFromDrawableRes(buttonState.getResActive());
					final Sprite spriteInactive = scene.createSpriteFromDrawableRes(buttonState.getResInactive());
					final BaseButton baseButton = new BaseButton(spriteActive, spriteInactive);

					_buttonStates.put(id, baseButton);
				}
			}
			final StateButtonArea _button = new StateButtonArea(_buttonStates, scene.getVertexBufferObjectManager());
			_button.setOnClickListener(getListener());
			scene.registerTouchArea(_button);
			setButton(_button);
		}
	}
	
	public void setButton(StateButtonArea button){
		mSpriteButton = button;
	}
	
	public StateButtonArea getButton(){
		return mSpriteButton;
	}
	
	public static class ButtonState{
		int mResActive = 0;
		int mResInactive = 0;
		
		public ButtonState(int resActive, int resInactive) {
			mResActive = resActive;
			mResInactive = resInactive;
		}

		public int getResActive() {
			return mResActive;
		}

		public int getResInactive() {
			return mResInactive;
		}
		
	}

}
