/*
 * Adapter that lets ColorPolicy's abstract methods, which take IGLConteiner, act on a real
 * GLSurfaceView. Config-chooser calls pass straight to the view, while the pixel format goes to
 * the view's SurfaceHolder. apply hands this adapter and a policy to
 * AndEngineUtils.applyColorPolicy, and ColorPolicy.apply builds a fresh adapter for each call.
 */
package com.rentania.mpuzzle.android.game.utils.andengine;

import android.opengl.GLSurfaceView;

import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

public class GLSurfaceViewConteiner implements IGLConteiner
{
	private final GLSurfaceView mSurfaceView;
	
	public GLSurfaceViewConteiner(GLSurfaceView surfaceView)
	{
		mSurfaceView = surfaceView;
	}
	
	@Override
	public void setEGLConfigChooser(boolean needDepth)
	{
		mSurfaceView.setEGLConfigChooser(needDepth);
	}

	@Override
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize)
	{
		mSurfaceView.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
	}

	@Override
	public void setPixelFormat(int format)
	{
		mSurfaceView.getHolder().setFormat(format);
	}
	
	public void apply(ColorPolicy policy)
	{
		AndEngineUtils.applyColorPolicy(this, policy);
	}
}
