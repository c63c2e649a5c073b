/*
 * Snow particle system that keeps a ring buffer of particles in a float array mirrored into a
 * VertexArray, with a GLParticleShooter adding particles on each draw while the system is enabled.
 * draw passes the seconds since construction to the shader and renders every live slot as GL
 * points, so on-screen motion comes from each slot's start time and the random values written by
 * addParticle.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;

import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;
import com.rentania.mpuzzle.android.opengl.utils.VertexArray;
import com.rentania.utils.Christmas;

public class GLChrismasParticleSystem extends GLParticleSystem
{
	private static final int POSITION_COMPONENT_COUNT = 3;
	private static final int VECTOR_COMPONENT_COUNT   = 3;
	private static final int PARTICLE_START_TIME_COMPONENT_COUNT = 1;
	private static final int COLOR_COMPONENT_COUNT = 4;
	private static final int TOTAL_COMPONENT_COUNT = 
			POSITION_COMPONENT_COUNT + 
			VECTOR_COMPONENT_COUNT + 
			PARTICLE_START_TIME_COMPONENT_COUNT +
			COLOR_COMPONENT_COUNT;
	 // 4 bytes per float
	 private static final int STRIDE = TOTAL_COMPONENT_COUNT * 4;
	
	private ParticleShaderProgram mProgram = null;
	 
	 private final float[] particles;

	 private final VertexArray vertexArray;
	 
	 private int currentParticleCount;
	 
	 private int nextParticle;
	 
	 private long mGlobalStartTime;
	 private final int maxParticleCount;
	 
	 private GLParticleShooter mShooter;
	 
	 private static final int MORE_PARTICLES_DELAY = 8;
	 private long mMoreParticlesTime = 0;
	 
	 public GLChrismasParticleSystem(int maxParticleCount)
	 {
		 super(maxParticleCount);
		 
		 this.particles  = new float[maxParticleCount * TOTAL_COMPONENT_COUNT];
		 this.vertexArray = new VertexArray(particles);
		 this.maxParticleCount = maxParticleCount;
		 
		 // Emission is on only when both the seasonal switch and the user's snow setting are on;
		 // setEnabled can change it later.
		 this.mIsEnabled = Christmas.isEnabled() && AppSettings.getInstance().isSnowEnabled();
		 
		 
		 float[] vector = new float[] {-0.5f, -0.5f, 0f}; 
		 
		 float[] position = new float[] {6.2f, 2.5f, 0f};
		 
		 // This timestamp anchors the shader clock in draw, so the startTime values stored in
		 // particles are seconds since construction.
		 mGlobalStartTime = System.nanoTime();
		 mMoreParticlesTime = mGlobalStartTime;
		 
		 mShooter = new GLParticleShooter(position, vector, 5.0f, 1.0f);
	 }
	 
	 public boolean isMaxParticles()
	 {
		 return mShooter.isMaxParticles();
	 }
	 
	 
	 public void setMoreParticles()
	 {
		 {
			 mShooter.setMoreParticles();
		 }
	 }
	 
	 public void setMinParticles()
	 {
		 mMoreParticlesTime = System.nanoTime();
		 mShooter.setMinParticles();
	 }
	 
	 public void addParticle(float[] position, float[] velocity, float startTime)
	 {
		// Slots are reused round-robin: with a maximum of 3, the fourth call writes slot 0 again
		// while currentParticleCount stays at 3.
		int particleOffset = nextParticle * TOTAL_COMPONENT_COUNT + 0;
		
		nextParticle++;
		
		if (currentParticleCount < maxParticleCount)
		{
            currentParticleCount++;
        }
		
		if (nextParticle == maxParticleCount)
		{
            nextParticle = 0;
        }
		
		 
		// Per-particle random values: x shift in [0, 10), scale in [0.2, 0.9), speed in [4, 10),
		// amplitude in [1, 21) and angle speed in [0.001, 0.051); the velocity argument is not
		// stored.
		float x_offset = (float)Math.random() * 10f;
		float scale = (float)(Math.random() % 0.1 * 7.0) + 0.2f;
		float speed =  (float)((Math.random()*300.0f) % 6 + 4);
		float scale_speed = (float)((Math.random() + speed/30.0f));
		float max_amplitude = (float)(Math.random()*20+1);
		float angle_speed = (float)(Math.random()*0.05 + 0.001);
		float start_angle = (float)(Math.random() * 10);
		
		
		particles[particleOffset++] = position[0] - x_offset;
		particles[particleOffset++] = position[1];
		particles[particleOffset++] = position[2];
		particles[particleOffset++] = speed;
		particles[particleOffset++] = start_angle;
		particles[particleOffset++] = 0;
		particles[particleOffset++] = scale;
		particles[particleOffset++] = scale_speed/2.0f;
		particles[particleOffset++] = max_amplitude;
		particles[particleOffset++] = angle_speed;
		particles[particleOffset++] = startTime;
		
		// Uploads only the 11 floats of the slot just written, starting at that slot's first
		// float.
		vertexArray.updateBuffer(particles, particleOffset - TOTAL_COMPONENT_COUNT, TOTAL_COMPONENT_COUNT);
		
	 }
	 
	 public void setProgramm(ParticleShaderProgram program)
	 {
		 mProgram = program;
	 }
	 
	 public void bindData(ParticleShaderProgram program)
	 {
		 int dataOffset = 0;
		 
		 
		 
		 // Attribute offsets advance 0, 3, 7, 10 floats within each 11-float record.
		 vertexArray.setVertexAttribPointer(dataOffset, program.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT,
		 STRIDE);
		 
		 
		 dataOffset = POSITION_COMPONENT_COUNT; 
		 
		 vertexArray.setVertexAttribPointer(dataOffset, program.getColorAttributeLocation(), COLOR_COMPONENT_COUNT,
		 STRIDE);
		 
		 dataOffset += COLOR_COMPONENT_COUNT;
		 
		 vertexArray.setVertexAttribPointer(dataOffset, program.getDirectionVectorAttributeLocation(), VECTOR_COMPONENT_COUNT,
		 STRIDE);
		 
		 dataOffset += VECTOR_COMPONENT_COUNT;
		 
		 vertexArray.setVertexAttribPointer(dataOffset, program.getParticleStartTimeAttributeLocation(), PARTICLE_START_TIME_COMPONENT_COUNT,
		 STRIDE);
	 }
	 
	 public void draw(float[] projectionViewMatrix)
	 {
		 // Nothing is drawn until setProgramm supplies a shader; a disabled system that already
		 // holds particles still draws them but adds no new ones.
		 if (mProgram == null || (currentParticleCount == 0 && mIsEnabled == false)) return;
		 
		 // Nanoseconds to seconds, e.g. 2,500,000,000 ns elapsed gives 2.5.
		 float currentTime = (System.nanoTime() - mGlobalStartTime) / 1000000000.0f;
		 
		 mProgram.useProgram();
		 mProgram.setUniforms(projectionViewMatrix, currentTime, null);
		 bindData(mProgram);
		 
		 // The new particle is added before glDrawArrays, so this frame's count already includes
		 // it.
		 if (this.mIsEnabled)
			 mShooter.addParticles(this, currentTime, 1);
		 
		 GLES20.glDrawArrays(GLES20.GL_POINTS, 0, currentParticleCount);
	 }
}
