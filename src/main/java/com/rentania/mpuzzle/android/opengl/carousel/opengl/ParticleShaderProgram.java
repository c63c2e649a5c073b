/*
 * Wraps a particle shader built from fixed raw resources. The constructor looks up the matrix and
 * time uniforms and the position, color, direction and start-time attributes once. Callers read
 * the attribute locations to feed vertex data, and setUniforms uploads the per-frame matrix and
 * elapsed time.
 */
package com.rentania.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;

/**
 * Class ParticleShaderProgram
 */

public class ParticleShaderProgram extends ShaderProgram {
	// Uniform locations
	private final int uMatrixLocation;
	private final int uTimeLocation;
	// Attribute locations
	private final int aPositionLocation;
	private final int aColorLocation;
	private final int aDirectionVectorLocation;
	private final int aParticleStartTimeLocation;
	
	private final int uTextureUnitLocation;
   
	/**
	 * The lookups need mProgram already linked by the parent constructor and a current GL context;
	 * any name the shader lacks or never uses yields -1.
	 */
	public ParticleShaderProgram(Context context) { 
		super(context, R.raw.particle_vsh, R.raw.particle_fsl);

		// Retrieve uniform locations for the shader program.
		uMatrixLocation = GLES20.glGetUniformLocation(mProgram, "u_Matrix");
		uTimeLocation = GLES20.glGetUniformLocation(mProgram, "u_Time");
		
		// Retrieve attribute locations for the shader program.
		aPositionLocation = GLES20.glGetAttribLocation(mProgram, "a_Position");
		aColorLocation = GLES20.glGetAttribLocation(mProgram, "a_Color");
		aDirectionVectorLocation = GLES20.glGetAttribLocation(mProgram, "a_DirectionVector");
		uTextureUnitLocation = GLES20.glGetUniformLocation(mProgram,
        "u_Texture0");
        aParticleStartTimeLocation = GLES20.glGetAttribLocation(mProgram, "a_ParticleStartTime");
	}
	
	@Override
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
	 * Both uniform calls apply to whichever program is currently in use, so this program must be
	 * bound first.
	 */
	public void setUniforms(float[] matrix, float elapsedTime, TextureObject textureObj) {
		// Pass in the combined matrix.
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);

		// Pass in the time.
		GLES20.glUniform1f(uTimeLocation, elapsedTime);
	}
}
