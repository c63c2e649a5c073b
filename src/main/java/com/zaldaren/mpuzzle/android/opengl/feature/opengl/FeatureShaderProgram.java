package com.zaldaren.mpuzzle.android.opengl.feature.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.utils.opengl.OpenGLUtils;

/**
 * Base program built from raw shader resources. Attribute locations are looked up once by the
 * names below, which must match the shader sources.
 */
public class FeatureShaderProgram {

	protected static final String U_MATRIX = "u_Matrix";
	protected static final String U_ALPHA = "u_Alpha";
	protected static final String U_TEXTURE_UNIT0 = "u_Texture0";
	protected static final String A_POSITION = "a_Position";
	protected static final String A_TEXTURE_COORDINATES = "a_TextureCoord0";

	// Shader program
	protected final int mProgram;

	// attribute locations
	private final int aPositionLocation;
	private final int aTextureCoordinatesLocation;

	/**
	 * Must run with a current GL context. glGetAttribLocation returns -1 when the name is not an
	 * active attribute.
	 */
	protected FeatureShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
		mProgram = OpenGLUtils.initShaderProgram(context, vertexShaderResourceId,
				fragmentShaderResourceId);

		aPositionLocation = GLES20.glGetAttribLocation(mProgram, A_POSITION);
		aTextureCoordinatesLocation = GLES20.glGetAttribLocation(mProgram,
				A_TEXTURE_COORDINATES);

	}

	public int getPositionAttributeLocation() {
		return aPositionLocation;
	}

	public int getTextureCoordinatesAttributeLocation() {
		return aTextureCoordinatesLocation;
	}

	/**
	 * Set all of the uniforms; does nothing here, subclasses implement it
	 * 
	 * @param matrix
	 * @param texture
	 * @param alphaFillX
	 */
	public void setUniforms(float[] matrix, TextureObject texture, float alphaFillX) {
	}

	/**
	 * Call glUseProgram
	 */
	public void useProgram() {
		// set the current GL program to this one
		GLES20.glUseProgram(mProgram);
	}

}
