/*
 * Base for shader wrappers: the constructor builds the program through OpenGLUtils from two
 * resource ids and caches the position and texture-coordinate attribute locations. Subclasses use
 * the shared uniform and attribute name constants to look up their own locations. They reach the
 * program handle through mProgram. useProgram binds the program, and setUniforms does nothing in
 * this class.
 */
package com.rentania.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.utils.opengl.OpenGLUtils;

public class ShaderProgram
{
	// Uniform constants
	protected static final String U_MATRIX = "u_Matrix";
	protected static final String U_TIME = "u_Time";
	protected static final String U_TEXTURE_UNIT0 = "u_Texture0";
	protected static final String U_TEXTURE_UNIT1 = "u_Texture1";	
	protected static final String U_USE_MASK = "u_UseMask";	
	protected static final String U_ALPHA = "u_Alpha";	
	
	// Attribute constants
	protected static final String A_POSITION = "a_Position";
	protected static final String A_COLOR = "a_Color";
	protected static final String A_DIRECTION_VECTOR = "a_DirectionVector";
	protected static final String A_PARTICLE_START_TIME = "a_ParticleStartTime";
	
	protected static final String A_TEXTURE_COORDINATES = "a_TextureCoord0";

	// Shader program
	protected final int mProgram;
	
	private final int aPositionLocation;
	private final int aTextureCoordinatesLocation;


	protected ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId)
	{
		mProgram = OpenGLUtils.initShaderProgram(context, vertexShaderResourceId, fragmentShaderResourceId);
		
		// Needs a current GL context on this thread. A name the linked program lacks or does not
		// use yields -1, and the getters return that value unchanged.
		aPositionLocation = GLES20.glGetAttribLocation(mProgram, A_POSITION);
		aTextureCoordinatesLocation = GLES20.glGetAttribLocation(mProgram, A_TEXTURE_COORDINATES);
	}
	
	public int getPositionAttributeLocation()
	{
		return aPositionLocation;
	}
	
	public int getTextureCoordinatesAttributeLocation()
	{
		return aTextureCoordinatesLocation;
	}

	public void useProgram() 
	{
		GLES20.glUseProgram(mProgram);
	}
	
	/**
	 * Empty here, so it sets nothing. GL uniform calls act on the program in use, so values set by
	 * an override reach this program only after useProgram.
	 */
	public void setUniforms(float[] matrix, TextureObject texture, float alpha) 
	{		
	}
}
