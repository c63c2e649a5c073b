/*
 * Base particle system whose methods do nothing, so callers can hold any system through this type,
 * while subclasses override emission and drawing and share the mIsEnabled flag set by setEnabled.
 * isMaxParticles returns true here, and the constructor ignores its size argument.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import com.rentania.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;

public class GLParticleSystem 
{
	protected boolean mIsEnabled = true;
	
	public GLParticleSystem(int maxParticleCount)
	{
		
		
	}
	
	public void setEnabled(boolean enable)
	{
		mIsEnabled = enable;
	}
	
	public boolean isMaxParticles()
	{
		return true;
	}
	
	public void setMoreParticles()
	{
		
	}
	
	public void setMinParticles()
	{
		
	}
	
	public void addParticle(float[] position, float[] direction, float startTime)
	{
		
	}
	public void setProgramm(ParticleShaderProgram program)
	{
		
	}
	public void bindData(ParticleShaderProgram program) 
	{
		
	}
	public void draw(float[] projectionViewMatrix)
	{
		
	}
}
