/*
 * Base for the carousel's GLSL programs: it builds a program from two raw shader resources and
 * caches the position and texture-coordinate attribute locations. The shared name constants are
 * the uniform and attribute names that subclasses look up in their own constructors. A caller
 * calls useProgram, then setUniforms and draws; setUniforms does nothing here, so subclasses
 * override it. Construction makes GL calls, so it must run where a GL context is current.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.utils.opengl.OpenGLUtils;

public class ShaderProgram {
	
	 protected static final String U_MATRIX = "u_Matrix";
	 protected static final String U_TEXTURE_UNIT0 = "u_Texture0";
	 protected static final String U_TEXTURE_UNIT1 = "u_Texture1";
	
	 protected static final String A_TEXTURE_COORDINATES = "a_TextureCoord0";
	 
	 protected static final String A_POSITION = "a_Position";

	 protected static final String U_TIME = "u_Time";
	 protected static final String A_COLOR = "a_Color";
	 protected static final String A_DIRECTION_VECTOR = "a_DirectionVector";
	 protected static final String A_PARTICLE_START_TIME = "a_ParticleStartTime";
	 
	 protected static final String U_USE_MASK = "u_UseMask";
	 protected static final String U_ALPHA = "u_Alpha";
	 
    // Shader program
    protected final int mProgram;
    
    private final int aPositionLocation;
    private final int aTextureCoordinatesLocation;
    
	/**
	 * OpenGLUtils.initShaderProgram builds the program; the attribute lookups must follow it
	 * because they query that program handle, and a missing attribute gives -1.
	 */
	protected ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        
        mProgram = OpenGLUtils.initShaderProgram(context, vertexShaderResourceId, fragmentShaderResourceId);
        
        aPositionLocation = GLES20.glGetAttribLocation(mProgram, A_POSITION);
        aTextureCoordinatesLocation = GLES20.glGetAttribLocation(mProgram, A_TEXTURE_COORDINATES);
	}
	
	public void useProgram() {
		GLES20.glUseProgram(mProgram);
	}
	
	public int getPositionAttributeLocation() {
		return aPositionLocation;
	}
	
	public int getTextureCoordinatesAttributeLocation() {
		return aTextureCoordinatesLocation;
	}
	
	/**
	 * Does nothing here, so drawing through a bare ShaderProgram sets no matrix, texture or alpha.
	 */
	public void setUniforms(float[] matrix, TextureObject texture, float alpha) {	
	}

}
