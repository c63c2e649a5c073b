/*
 * Emits particles into a GLParticleSystem from a fixed position on every mCounterBlock-th call to
 * addParticles. Each particle's direction is the base direction rotated by random Euler angles
 * within ±angleVariance/2 degrees per axis and stretched by a random factor in [1, 1 +
 * speedVariance). setMoreParticles and setMinParticles switch emission between every call and
 * every third call.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

import com.rentania.mpuzzle.android.opengl.carousel.interfaces.iGLParticleShooter;

import java.util.Random;

public class GLParticleShooter implements iGLParticleShooter
{
	private final float[] mPosition;
	
	private final Random random = new Random();
	
	private final float angleVariance;
	private final float speedVariance;
	
	private float[] rotationMatrix  = new float[16]; 
	private float[] directionVector = new float[4]; 
	private float[] resultVector    = new float[4]; 
	
	private final int PARTICLE_ADD_FRAME_COUNTER = 3;
	private final int PARTICLE_ADD_FRAME_COUNTER_SHOW = 1;
	private int mCounterBlock = PARTICLE_ADD_FRAME_COUNTER;
	private int mCounter = 0;
	
	public GLParticleShooter(
			float[] position,
			float[] directionVector,
			float angleVariance,
			float speedVariance)
	{
		this.angleVariance = angleVariance;
		this.speedVariance = speedVariance;
		// The caller's array is kept by reference, so later changes to it move the emitter.
		this.mPosition = position;
		
		
		// The fourth component stays 0, so multiplyMV treats the vector as a direction.
		this.directionVector[0] = directionVector[0];
		this.directionVector[1] = directionVector[1];
		this.directionVector[2] = directionVector[2];
		
	}

	public boolean isMaxParticles()
	{
		return (mCounterBlock == PARTICLE_ADD_FRAME_COUNTER_SHOW);
	}
	
	public void setMoreParticles()
	{
		// Only switches from the slow rate, and calling it while already fast changes nothing.
		if (mCounterBlock == PARTICLE_ADD_FRAME_COUNTER)
		{
			mCounterBlock = PARTICLE_ADD_FRAME_COUNTER_SHOW;
		}
	}
	
	public void setMinParticles()
	{
		mCounterBlock = PARTICLE_ADD_FRAME_COUNTER;
	}
	
	@Override
	public void addParticles(GLParticleSystem particleSystem, 
							 float currentTime, 
							 int count)
	{
		{
			// particles are emitted only every mCounterBlock-th frame
			if ((this.mCounter % mCounterBlock) == 0)
			{
				// E.g. with mCounterBlock 3, calls with counter 0 through 5 emit on 0 and 3, and
				// the counter advances on every call, including calls that emit nothing.
				for (int i = 0; i < count; i++)
				{
					
					Matrix.setRotateEulerM(rotationMatrix, 0, 
						(random.nextFloat() - 0.5f) * angleVariance, 
						(random.nextFloat() - 0.5f) * angleVariance, 
						(random.nextFloat() - 0.5f) * angleVariance);
					
					Matrix.multiplyMV(resultVector, 0, rotationMatrix, 0, directionVector, 0);
					
					// With speedVariance 1.0 the factor lies in [1, 2).
					float speedAdjustment = 1f + (random.nextFloat() * speedVariance);
					
					float[] thisDirection  = new float[] {
					resultVector[0] * speedAdjustment, 
					resultVector[1] * speedAdjustment, 
					resultVector[2] * speedAdjustment};
					
					
					particleSystem.addParticle(mPosition, thisDirection, currentTime);
					
				}
			}
			mCounter++;
		}
	}
	
}
