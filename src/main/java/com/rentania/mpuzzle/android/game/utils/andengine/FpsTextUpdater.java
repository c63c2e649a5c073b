/*
 * FPSLogger subclass that writes its onLogFPS report into the given Text entity. The report shows
 * frames divided by elapsed seconds and the shortest and longest frame in milliseconds; for
 * example, 120 frames over 2.0 s shows as 60.00.
 */
package com.rentania.mpuzzle.android.game.utils.andengine;

import android.annotation.SuppressLint;

import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;

public class FpsTextUpdater extends FPSLogger
{
	Text mText;

	public FpsTextUpdater(Text text)
	{
		super();
		mText = text;
	}

	public FpsTextUpdater(Text text, float pInterval)
	{
		super(pInterval);
		mText = text;
	}

	@Override
	protected void onLogFPS()
	{
		@SuppressLint("DefaultLocale")
		String text = String.format("FPS: %.2f (MIN: %.0f ms | MAX: %.0f ms)", mFrames / mSecondsElapsed, this.mShortestFrame * 1000f, this.mLongestFrame * 1000f);
		mText.setText(text);
	}

}
