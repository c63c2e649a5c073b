/*
 * Defers click(): a main-looper Handler posts it, so the sound and onClick run later on the
 * Android main thread.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import android.os.Handler;
import android.os.Looper;

public abstract class AbsHandlerClickButtonListener extends AbstractClickButtonListener{

	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	@Override
	protected void click(final SpriteButton pSprite) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				AbsHandlerClickButtonListener.super.click(pSprite);
			}
		});
	}

}
