/*
 * Particle shader built from fixed raw resources, with uniform and attribute locations looked up
 * once at construction. Callers read the attribute getters to wire vertex data, call useProgram,
 * then call setUniforms each frame with the matrix and elapsed time.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;

public class ParticleShaderProgram extends ShaderProgram{

    private final int uMatrixLocation;
    private final int uTimeLocation;
    
    private final int aPositionLocation;
    private final int aColorLocation;
    private final int aDirectionVectorLocation;
    private final int aParticleStartTimeLocation;

    private final int uTextureUnitLocation;

	public ParticleShaderProgram(Context context) {
		super(context, R.raw.particle_vsh, R.raw.particle_fsl);
		
        // Locations are read right after the base constructor has built mProgram, so they stay
        // valid for the program's lifetime; a name the shaders lack yields -1, which GL silently
        // ignores when used as a uniform location.
        uMatrixLocation = GLES20.glGetUniformLocation(mProgram, U_MATRIX);
        uTimeLocation = GLES20.glGetUniformLocation(mProgram, U_TIME);
        
        aPositionLocation = GLES20.glGetAttribLocation(mProgram, A_POSITION);
        aColorLocation = GLES20.glGetAttribLocation(mProgram, A_COLOR);
        aDirectionVectorLocation = GLES20.glGetAttribLocation(mProgram, A_DIRECTION_VECTOR);
        
        uTextureUnitLocation = GLES20.glGetUniformLocation(mProgram, U_TEXTURE_UNIT0);
        aParticleStartTimeLocation = GLES20.glGetAttribLocation(mProgram, A_PARTICLE_START_TIME);
	}
	
	public int getPositionAttributeLocation() {
		return aPositionLocation;
	}
	
	public int getColorAttributeLocation() {
		return aColorLocation;
	}
	
	public int getDirectionVectorAttributeLocation() {
		return aDirectionVectorLocation;
	}
	
	public int getParticleStartTimeAttributeLocation() {
		return aParticleStartTimeLocation;
	}
	
	/**
	 * Uniform calls act on the program currently in use, so useProgram must be called first or the
	 * values land on another program; elapsedTime goes straight into u_Time for the shader's
	 * time-based motion.
	 */
	public void setUniforms(float[] matrix, float elapsedTime, TextureObject texture) {
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		GLES20.glUniform1f(uTimeLocation, elapsedTime);
	}

}
