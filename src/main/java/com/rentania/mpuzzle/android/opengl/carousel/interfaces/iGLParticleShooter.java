/*
 * Contract for emitting a count of particles at an alpha into a GLParticleSystem, with adjustable
 * emission level.
 */
package com.rentania.mpuzzle.android.opengl.carousel.interfaces;

import com.rentania.mpuzzle.android.opengl.carousel.GLParticleSystem;

public interface iGLParticleShooter 
{
	void addParticles(GLParticleSystem particlesSystem, float alpha, int count);

	void setMoreParticles();
	void setMinParticles();
	
	boolean isMaxParticles();
}
