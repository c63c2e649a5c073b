/*
 * Mirror shader program that loads its own raw vertex and fragment shaders and looks up matrix,
 * two texture units, alpha and mask uniforms. Its setUniforms has the base signature, so it
 * replaces the empty base version and pushes the matrix, alpha and one texture on unit 0. Call
 * useProgram before setUniforms.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;

public class TextureMirrorShaderProgram extends ShaderProgram {
	
    private final int uMatrixLocation;
    private final int uTextureUnitLocation0;
    private final int uTextureUnitLocation1;
    private final int uAlphaUnitLocation;
    private final int uUseMaskUnitLocation;
    
    private final int aTextureCoordinatesLocation;
    
	public TextureMirrorShaderProgram(Context context) {
		super(context, R.raw.carusel_mirror_vsh, R.raw.carusel_mirror_fsl);
		uMatrixLocation = GLES20.glGetUniformLocation(mProgram, U_MATRIX);
		uTextureUnitLocation0 = GLES20.glGetUniformLocation(mProgram, U_TEXTURE_UNIT0);
		uTextureUnitLocation1 = GLES20.glGetUniformLocation(mProgram, U_TEXTURE_UNIT1);
		
		uAlphaUnitLocation = GLES20.glGetUniformLocation(mProgram, U_ALPHA);
		uUseMaskUnitLocation = GLES20.glGetUniformLocation(mProgram, U_USE_MASK);
		
		aTextureCoordinatesLocation = GLES20.glGetAttribLocation(mProgram, A_TEXTURE_COORDINATES);
	}
	
	/**
	 * Returns the same lookup the base class performs, as both query a_TextureCoord0 on the same
	 * program.
	 */
	public int getTextureCoordinatesAttributeLocation() {
		return aTextureCoordinatesLocation;
	}
	
	public void setUniforms(float [] matrix, TextureObject texture, float a) {
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		
		GLES20.glUniform1f(uAlphaUnitLocation, a);
		
		// A null texture is treated as id 0, and id 0 skips binding, so whatever is already bound
		// on unit 0 stays in use; for example, passing null with alpha 0.5 still sets the matrix
		// and alpha.
		int textureId = (texture != null) ? texture.getTextureId() : 0;
		
		if(textureId != 0){
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			
			// The sampler is told to read unit 0, matching the unit just activated.
			GLES20.glUniform1i(uTextureUnitLocation0, 0);
		}
	}
}
