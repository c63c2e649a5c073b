/*
 * Narrow set of surface settings that ColorPolicy constants apply: two EGL config chooser variants
 * and a pixel format.
 */
package com.rentania.mpuzzle.android.game.utils.andengine;

public interface IGLConteiner
{
	void setEGLConfigChooser(boolean needDepth);
	void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize);
	
	/**
	 * Always overrides default format
	 */
	void setPixelFormat(int format);
}
