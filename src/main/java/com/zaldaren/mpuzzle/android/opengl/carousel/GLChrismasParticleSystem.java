/*
 * Keeps a ring buffer of point particles in one float array mirrored into a vertex array, and
 * draws them as GL points. Each draw sets uniforms with the seconds since construction, binds four
 * attributes, lets the shooter maybe emit one particle, then draws every stored particle. While
 * the shooter is at its low rate, addParticle switches it to the high rate once eight seconds have
 * passed since construction or the last setMinParticles.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;

import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.VertexArray;

public class GLChrismasParticleSystem extends GLParticleSystem {
	private static final int MORE_PARTICLES_DELAY = 8;
	private static final int POSITION_COMPONENT_COUNT = 3;
	private static final int COLOR_COMPONENT_COUNT = 3;
	private static final int VECTOR_COMPONENT_COUNT = 3;
	private static final int PARTICLE_START_TIME_COMPONENT_COUNT = 1;
	/**
	 * Eight floats per particle: position, three values for the color attribute, three for the
	 * direction attribute, and the start time; STRIDE is 32 bytes.
	 */
	private static final int TOTAL_COMPONENT_COUNT =
	        POSITION_COMPONENT_COUNT
	        + COLOR_COMPONENT_COUNT
	        + VECTOR_COMPONENT_COUNT
	        + PARTICLE_START_TIME_COMPONENT_COUNT;
	private static final int STRIDE =
	        TOTAL_COMPONENT_COUNT * 4;	   
	private final float[] particles;
    private final VertexArray vertexArray;
    private final int maxParticleCount;
    private int currentParticleCount;
    /**
     * Slot for the next write; it wraps to 0, so once the buffer is full the oldest particle is
     * overwritten.
     */
    private int nextParticle;
	private ParticleShaderProgram mProgram = null;
	private long mGlobalStartTime;
	GLParticleShooter mShooter = null;
	private long mMoreParticlesTime = 0;

	   
	public GLChrismasParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
        particles = new float[maxParticleCount * TOTAL_COMPONENT_COUNT];
        vertexArray = new VertexArray(particles);
        this.maxParticleCount = maxParticleCount;
        
        float[] directionVector = { -0.5f, -0.5f, 0f };
        float[] pos = {4f, 1.5f, 0};
        mGlobalStartTime = System.nanoTime();
        mMoreParticlesTime = mGlobalStartTime;
        mShooter = new GLParticleShooter(pos, directionVector, 5f, 1f);
	}
	   

	@Override
	public void addParticle(float[] position, float[] direction, float globalTime) {
		
		if (!isMaxParticles()) {
		    float currentTime = (float) (System.nanoTime()-mMoreParticlesTime) / 1000000000.0f;
		    if (currentTime > (float) MORE_PARTICLES_DELAY) setMoreParticles(); 
		} 
		
		
		// With 100 slots, writing slot 99 wraps nextParticle to 0 while currentParticleCount stays
		// at 100.
		int particleOffset = nextParticle * TOTAL_COMPONENT_COUNT;

	    int currentOffset = particleOffset;
	    nextParticle++;
	    if (currentParticleCount < maxParticleCount) {
	        currentParticleCount++;
	    }
	    if (nextParticle == maxParticleCount) {
	        nextParticle = 0;
	    }	    
	    
	    // x is shifted left by a random 0 to 5 units; y and z are copied from the shooter
	    // position.
	    float xOff = (float) (5.0f*Math.random());
	    
	    
	    double f = (Math.random()*300.0f);
	    // f % 6 lies in [0, 6), so RR lies in [4, 10).
	    float RR = (float) ((f % 6) + 4.0f);

	    float cost = 10*(float) Math.random();
	    	  
	    
	    // A random [0, 1) plus RR / 30, which is below a third; it is halved when stored.
	    double f2 = ((float) Math.random() + (float)((f % 6) + 4.0f)/30.0f);
	    float vel = (float) f2;
	    // vel2 lies in [1, 21) and vel3 in [0.001, 0.051).
	    float vel2 = (float) (1f + Math.random()*20f);
	    float vel3 = (float) (0.001f + Math.random()*0.05f);
	    
	    
	    particles[currentOffset++] = position[0] - xOff;
	    particles[currentOffset++] = position[1];
	    particles[currentOffset++] = position[2];

	    particles[currentOffset++] = RR;
	    particles[currentOffset++] = cost;
	    particles[currentOffset++] = 0;
	    
        
	    particles[currentOffset++] = vel / 2.0f;
	    particles[currentOffset++] = vel2;
	    particles[currentOffset++] = vel3;	    

	    particles[currentOffset++] = globalTime;
	    
	    // Only this particle's eight floats are pushed to the GL buffer.
	    vertexArray.updateBuffer(particles, particleOffset, TOTAL_COMPONENT_COUNT);
	}

	@Override
	public void bindData(ParticleShaderProgram shader) {
        // Offsets advance by each attribute's component count: 0, 3, 6, 9.
        int dataOffset = 0;
        vertexArray.setVertexAttribPointer(
                dataOffset,
                shader.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        dataOffset += POSITION_COMPONENT_COUNT;

        vertexArray.setVertexAttribPointer(
                dataOffset,
                shader.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
        dataOffset += COLOR_COMPONENT_COUNT;

        vertexArray.setVertexAttribPointer(
                dataOffset,
                shader.getDirectionVectorAttributeLocation(),
                VECTOR_COMPONENT_COUNT,
                STRIDE);
        dataOffset += VECTOR_COMPONENT_COUNT;

        vertexArray.setVertexAttribPointer(
                dataOffset,
                shader.getParticleStartTimeAttributeLocation(),
                PARTICLE_START_TIME_COMPONENT_COUNT,
                STRIDE);
	}

	@Override
	public void draw(float[] matrix) {
		if (mProgram != null) {
		    // The same clock is passed to the shooter and stamped into each new particle as its
		    // start time.
		    float curTime = (float) (System.nanoTime()-mGlobalStartTime) / 1000000000.0f;
			mProgram.useProgram();
			mProgram.setUniforms(matrix, (float) curTime, null);
	        bindData(mProgram);
	        
	        // Emission happens before the draw call, so a particle written now is counted in this
	        // frame.
	        mShooter.addParticles(this, curTime, 1);
	        
	        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, currentParticleCount);
	    }
	
	}

	@Override
	public void setProgramm(ParticleShaderProgram programm) {
		mProgram = programm;
	}
	
	@Override
	public boolean isMaxParticles() {
		return mShooter.isMaxParticles();
	}
	
	@Override
	public void setMoreParticles() {
		mShooter.setMoreParticles();
	}
	
	@Override
	public void setMinParticles() {
	    mMoreParticlesTime = System.nanoTime();
		mShooter.setMinParticles();
	}
	
	
}
