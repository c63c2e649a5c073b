/*
 * An adapter that maps each SpriteButton state constant to its own hook. All hooks are empty, so
 * subclasses override only the transitions they care about.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

public class DefaultStateButtonListener implements OnStateButtonListener {

	@Override
	public void onChangeListener(SpriteButton button, int state) {
		// Values other than the three constants match no case and are ignored.
		switch (state) {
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
	
	protected void onInactive(SpriteButton button){
		
	}
	
	protected void onNone(SpriteButton button){
		
	}
	
}
