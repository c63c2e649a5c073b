package com.zaldaren.mpuzzle.android.opengl.feature.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;

/**
 * Adds matrix, alpha and texture-sampler uniforms to the base program.
 */
public class FeatureTextureFeatureShaderProgram extends FeatureShaderProgram {

	// uniform locations
	private final int uMatrixLocation;
	private final int uTextureUnitLocation0;
	private final int uAlphaUnitLocation;

	public FeatureTextureFeatureShaderProgram(Context context, int vertexShaderResourceId,
			int fragmentShaderResourceId) {
		super(context, vertexShaderResourceId, fragmentShaderResourceId);

		// A missing or unused uniform gives location -1, and GL silently ignores uniform calls to
		// -1.
		uMatrixLocation = GLES20.glGetUniformLocation(mProgram, U_MATRIX);
		uTextureUnitLocation0 = GLES20.glGetUniformLocation(mProgram, U_TEXTURE_UNIT0);
		uAlphaUnitLocation = GLES20.glGetUniformLocation(mProgram, U_ALPHA);
	}

	public static int getFragmentShaderId() {
		return R.raw.feature_carusel_fsl;
	}

	public static int getVertexShaderId() {
		return R.raw.feature_carusel_vsh;
	}

	/**
	 * Uniforms apply to the program in use, so useProgram must be called first, as drawIcon does.
	 */
	@Override
	public void setUniforms(float[] matrix, TextureObject textureObject, float alphaFillX) {
		// pass the matrix into the shader program
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		// pass the alpha value into the shader program
		GLES20.glUniform1f(uAlphaUnitLocation, alphaFillX);
		// Id 0 means no texture or not yet uploaded. In that case nothing is bound here and the
		// previous binding stays in place.
		int textureId = textureObject != null ? textureObject.getTextureId() : 0;

		if (textureId != 0) {
			// the passed texture is a GLES20.GL_TEXTURE_2D target
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			// bind the texture to this unit
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			// tell the texture uniform sampler to use this texture in the
			// shader by binding to texture unit 0
			GLES20.glUniform1i(uTextureUnitLocation0, 0);
		}
	}
}
