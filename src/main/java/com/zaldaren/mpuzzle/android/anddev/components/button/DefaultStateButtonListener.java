/*
 * Routes each state change to an empty onActive, onInactive or onNone hook so subclasses override
 * only what they need; any other state value is ignored.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

public class DefaultStateButtonListener implements OnStateButtonListener {
	@Override
	public void onChangeListener(SpriteButton button, int state) {
		switch(state){
		case SpriteButton.STATE_ACTIVE:
			onActive(button);
			break;
		case SpriteButton.STATE_INACTIVE:
			onInactive(button);
			break;
		case SpriteButton.STATE_NONE:
			onNone(button);
			break;
		}
	}
	
	protected void onActive(SpriteButton button){
		
	}
	
	protected void onNone(SpriteButton button){
		
	}
	
	protected void onInactive(SpriteButton button){
		
	}
}
