/*
 * Holds the active and inactive drawable resource ids and the click listener for one extend-menu
 * button, which subclasses read back through the getters when they build the actual touch area.
 */
package com.rentania.mpuzzle.android.game.sprite.menu.elements.extend;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;

public class MenuButtonExtendElement {
	
	private int mResActive;
	private int mResInactive;
	private AbstractClickButtonListener mListener;
	
	public MenuButtonExtendElement(int resActive, int resInactive, AbstractClickButtonListener listener) {
		mResActive = resActive;
		mResInactive = resInactive;
		mListener = listener;
	}

	public int getResActive() {
		return mResActive;
	}

	public int getResInactive() {
		return mResInactive;
	}

	public AbstractClickButtonListener getListener() {
		return mListener;
	}

}
