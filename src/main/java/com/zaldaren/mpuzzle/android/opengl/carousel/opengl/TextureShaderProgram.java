/*
 * Program for drawing one textured, alpha-blended carousel quad; subclasses such as
 * AlphaTextureShaderProgram reuse it with other fragment shaders. Constructor lookups fix the
 * matrix, texture and alpha uniform locations, and setUniforms fills them after useProgram has
 * been called.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;

public class TextureShaderProgram extends ShaderProgram{

	private final int uMatrixLocation;
	private final int uTextureUnitLocation0;
	private final int uAlphaUnitLocation;
	
	public TextureShaderProgram(Context context, int vertexShaderId, int fragmentShaderId) {
		super(context, vertexShaderId, fragmentShaderId);
		
        uMatrixLocation = GLES20.glGetUniformLocation(mProgram, U_MATRIX);
        uTextureUnitLocation0 = GLES20.glGetUniformLocation(mProgram, U_TEXTURE_UNIT0);
        
        uAlphaUnitLocation = GLES20.glGetUniformLocation(mProgram, U_ALPHA);
	}
	
	@Override
	public void setUniforms(float[] matrix, TextureObject texture, float alpha) {
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		
		GLES20.glUniform1f(uAlphaUnitLocation, alpha);
		
		// Null texture or id 0 skips the bind, leaving the texture already on unit 0; matrix and
		// alpha are set either way.
		int textureId = (texture != null) ? texture.getTextureId() : 0;
		
		if(textureId != 0){
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			
			GLES20.glUniform1i(uTextureUnitLocation0, 0);
		}
	}
	
	/**
	 * Default shader resource ids a caller can pass to the constructor.
	 */
	public static int getFragmentShaderId(){
		return R.raw.carusel_fsl;
	}
	
	public static int getVertexShaderId(){
		return R.raw.carusel_vsh;
	}

}
