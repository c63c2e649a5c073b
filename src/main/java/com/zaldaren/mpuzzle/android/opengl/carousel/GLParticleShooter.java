/*
 * Emits particles into a GLParticleSystem from a fixed position. Each particle's direction is the
 * base direction turned by random Euler angles within half the angle variance either way, then
 * scaled by a random speed factor. A frame counter throttles emission: a batch goes out only on
 * calls where the counter is a multiple of the block size. The block size is 6 normally and 1
 * after setMoreParticles.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.iGLParticleShooter;

import java.util.Random;

public class GLParticleShooter implements iGLParticleShooter {

	   private final float[] mPosition;
	    private final float angleVariance;
	    private final float speedVariance;
	    
	    private final int PARTICLE_ADD_FRAME_COUNTER = 6;
	    private final int PARTICLE_ADD_FRAME_COUNTER_SHOW = 1;
	    private int mCounterBlock = PARTICLE_ADD_FRAME_COUNTER;
	    private int mCounter = 0;
	    

	    private final Random random = new Random();

	    private float[] rotationMatrix = new float[16];
	    private float[] directionVector = new float[4];
	    private float[] resultVector = new float[4];

	    public GLParticleShooter(
	            float[] position,
	            float[] directionVector,
	            float angleVarianceInDegrees,
	            float speedVariance) {
	        this.angleVariance = angleVarianceInDegrees;
	        this.speedVariance = speedVariance;
	        // The position array is kept by reference; the direction is copied into a 4-vector
	        // whose fourth value stays 0, the size multiplyMV needs.
	        this.mPosition = position;

	        this.directionVector[0] = directionVector[0];
	        this.directionVector[1] = directionVector[1];
	        this.directionVector[2] = directionVector[2];
	    }


	    @Override
		public void addParticles(GLParticleSystem particleSystem, float currentTime, int count) {
	    	// At the low rate calls 0, 6, 12 and so on emit; the counter rises on every call
	    	// either way.
	    	if (mCounter % mCounterBlock == 0) {
		        for (int i = 0; i < count; i++) {
		            Matrix.setRotateEulerM(rotationMatrix, 0,
		                    (random.nextFloat() - 0.5f) * angleVariance,
		                    (random.nextFloat() - 0.5f) * angleVariance,
		                    (random.nextFloat() - 0.5f) * angleVariance);
		
		            Matrix.multiplyMV(
		                    resultVector, 0,
		                    rotationMatrix, 0,
		                    directionVector, 0);
		
		            // Speed factor lies in [1, 1 + speedVariance).
		            float speedAdjustment = 1f + random.nextFloat() * speedVariance;
		
		            float[] thisDirection = {
		                    resultVector[0] * speedAdjustment,
		                    resultVector[1] * speedAdjustment,
		                    resultVector[2] * speedAdjustment
		            };
		
		            particleSystem.addParticle(mPosition, thisDirection, currentTime);
		        }
	    	}
	        mCounter ++;
	    }
	    
	    @Override
		public boolean isMaxParticles() {
	    	return mCounterBlock == PARTICLE_ADD_FRAME_COUNTER_SHOW;
	    }
	    
	    @Override
		public void setMoreParticles() {
	    	// Only switches from the low rate, so repeated calls change nothing.
	    	if (mCounterBlock == PARTICLE_ADD_FRAME_COUNTER) mCounterBlock = PARTICLE_ADD_FRAME_COUNTER_SHOW;
	    }
	    
	    @Override
		public void setMinParticles() {
	    	mCounterBlock = PARTICLE_ADD_FRAME_COUNTER;
	    }
}
