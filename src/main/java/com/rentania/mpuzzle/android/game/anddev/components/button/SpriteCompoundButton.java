/*
 * A checkable push button: each completed click flips the checked flag, recolours the sprite and
 * notifies the change-state listeners before the ordinary click listeners run. While checked, it
 * is coloured as if pressed. The texture region itself still follows only the touch state, because
 * getTextureRegion is not overridden here.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import android.widget.Checkable;

import com.rentania.mpuzzle.android.game.utils.IListenerList;
import com.rentania.mpuzzle.android.game.utils.ListenerList;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteCompoundButton extends SpriteButton implements Checkable {

	/**
	 * Created on the first add; null means none were ever registered, and firing then does
	 * nothing.
	 */
	private ListenerList<IListenerList<SpriteCompoundButton>, SpriteCompoundButton> mOnChangeStateListeners;

	private boolean mChecked;

	public SpriteCompoundButton(float pX, float pY,
			TextureRegion pNormalRegion, TextureRegion pActiveRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalRegion, pActiveRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Toggles only on a real change, so setting the current value fires no listeners.
		if (mChecked != checked) {
			toggle();
		}
	}

	@Override
	public void toggle() {
		mChecked = !mChecked;
        updateStateColor();
		fireOnChangeStateListener();
	}

	public void addOnChangeStateListener(
			AbstractChangeStateButtonListener pOnChangeStateListener) {
		if (mOnChangeStateListeners == null) {
			mOnChangeStateListeners = new ListenerList<IListenerList<SpriteCompoundButton>, SpriteCompoundButton>();
		}
		mOnChangeStateListeners.add(pOnChangeStateListener);
	}

	public void removeOnChangeStateListener(
			AbstractChangeStateButtonListener pOnChangeStateListener) {
		if (mOnChangeStateListeners != null) {
			mOnChangeStateListeners.remove(pOnChangeStateListener);
		}
	}

	public void clearOnChangeStateListeners() {
		if (mOnChangeStateListeners != null) {
			mOnChangeStateListeners.clear();
		}
	}

	@Override
	public void perfomClick() {
		// Toggles first, so click listeners already see the new checked value.
		toggle();
		super.perfomClick();
	}

	private void fireOnChangeStateListener() {
		if (mOnChangeStateListeners != null) {
			mOnChangeStateListeners.fireEvent(SpriteCompoundButton.this);
		}
	}

	@Override
	protected void updateStateColor() {
		// A checked button gets the active colouring even when disabled, because the parent's
		// disabled branch is skipped. It is darkened only when there is no pressed region and
		// pressed colouring is on.
		if(mChecked){
			updateStateColor(SpriteButton.STATE_ACTIVE);
		} else {
			super.updateStateColor();
		}
	}

}
