/*
 * Enum that sets up a GL surface view's pixel format and EGL config. apply wraps the view in
 * GLSurfaceViewConteiner and hands this constant to AndEngineUtils.applyColorPolicy. RGB565 leaves
 * the format alone and asks for a config without depth. RGB888, the default, sets RGBX_8888 and
 * asks for 8-bit red, green and blue with no alpha, depth or stencil.
 */
package com.rentania.mpuzzle.android.game.utils.andengine;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * Определяет установки цвета
 */
public enum ColorPolicy
{
	RGB565				
	{

		@Override
		public void applyPixelFormat(IGLConteiner surfaceView)
		{
		}
		
		@Override
		public void applyConfigChooser(IGLConteiner surfaceView)
		{
			surfaceView.setEGLConfigChooser(false);
		}
		
	}, 
	RGB888
	{
		@Override
		public void applyPixelFormat(IGLConteiner surfaceView)
		{
			surfaceView.setPixelFormat(PixelFormat.RGBX_8888);

		}
		
		@Override
		public void applyConfigChooser(IGLConteiner surfaceView)
		{
			surfaceView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
		}
	};
	
	
	
	public abstract void applyPixelFormat(IGLConteiner surfaceView);
	public abstract void applyConfigChooser(IGLConteiner surfaceView);

	public void apply(GLSurfaceView surfaceView)
	{
		new GLSurfaceViewConteiner(surfaceView).apply(this);
	}
	
	public static ColorPolicy getDefault()
	{
		return RGB888;
	}
	
	/**
	 * valueOf matches exact constant names only, so "RGB888" works but "rgb888" throws
	 * IllegalArgumentException.
	 */
	public static ColorPolicy findColorPolicy(String name)
	{
		return valueOf(name);
	}
}
