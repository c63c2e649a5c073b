/*
 * Base type whose methods do nothing, for subclasses to override; the constructor ignores its
 * count and isMaxParticles returns true.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;

public class GLParticleSystem {

    public GLParticleSystem(int maxParticleCount) {
    }

	public void addParticle(float[] position, float[] direction, float globalTime) {
		
	}

	public void draw(float[] projectionMatrix) {
		
	}

	public void setProgramm(ParticleShaderProgram newParticleProgram) {
		
	}

	public void bindData(ParticleShaderProgram particleProgram) {
		
	}

	public boolean isMaxParticles() {
		return true;
	}

	public void setMoreParticles() {
	}

	public void setMinParticles() {
	}

}
