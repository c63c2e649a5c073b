/*
 * Defers the click sound and onClick to the given Handler's thread; only the varargs onEvent path
 * is deferred, since the coordinate overload calls onClick directly.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import android.os.Handler;

public abstract class AbsHandlerClickButtonListener extends AbstractClickButtonListener {
	private Handler mHandler;
	public AbsHandlerClickButtonListener(Handler handler){
		this.mHandler = handler;
	}
	
	@Override
	protected void click(final SpriteButton button) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				AbsHandlerClickButtonListener.super.click(button);
			}
		});
	}
}
