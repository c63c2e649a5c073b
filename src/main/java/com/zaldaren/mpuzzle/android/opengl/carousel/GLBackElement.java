/*
 * Draws a full-screen background quad from a texture, sized so the image keeps its proportions on
 * the current view. The vertex array is built lazily: each of the size, texture and shader setters
 * tries to build it once texture, width and height are known. onDraw draws nothing until a shader
 * and vertex array exist and the element is visible.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.ShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.mpuzzle.android.opengl.utils.VertexArray;

public class GLBackElement  {
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * 4;


	private VertexArray mVertexArray = null;
	private ShaderProgram mShader;
	private TextureObject mTextureObject = null;
	private boolean mVisible = true;
	private int mHeight = 0;
	private int mWidth = 0;
	
	public void onDraw(float[] matrix) {

		if ((mShader != null)&&(mVertexArray != null)&&(mVisible)) {

			// The background is drawn with an identity matrix, independent of the camera
			float[] mMatrix = new float[16];           
			Matrix.setIdentityM(mMatrix, 0);	                

			mVertexArray.setVertexAttribPointer(
					0,
			        mShader.getPositionAttributeLocation(),
		            POSITION_COMPONENT_COUNT,
		            STRIDE);

			mVertexArray.setVertexAttribPointer(
			        POSITION_COMPONENT_COUNT, 
			        mShader.getTextureCoordinatesAttributeLocation(),
		            TEXTURE_COORDINATES_COMPONENT_COUNT,
		            STRIDE);
	    

			mShader.useProgram();
			mShader.setUniforms(mMatrix, mTextureObject, 1);

			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

		}
	}
	
	public void setShaders(ShaderProgram shader) {
		mShader = shader;
		if ((mVertexArray == null)&&(mTextureObject != null)&&(mHeight != 0)&&(mWidth != 0)) setupVerticles();
	}
	
	public void setSizes(int width, int height) {
		mHeight = height;
		mWidth = width;
		// The build runs only while mVertexArray is null, so new sizes passed here leave existing
		// geometry unchanged.
		if ((mVertexArray == null)&&(mTextureObject != null)&&(mHeight != 0)&&(mWidth != 0)) setupVerticles();
	}
	
	/**
	 * Unlike the setters above, this always rebuilds the vertices once the sizes are known.
	 */
	public void setTextureObject(TextureObject textureObject) {
		mTextureObject = textureObject;
		setupVerticles();
	}
	
	public void setupVerticles() {
		if (mTextureObject == null || mWidth == 0 || mHeight == 0) return;
		
		int twidth = mTextureObject.getWidth();
		int theight = mTextureObject.getHeight();
		int twidth2 = mTextureObject.getBitmapWidth();
		int theight2 = mTextureObject.getBitmapHeight();
		// The image may fill only part of its bitmap; wSide and hSide are that fraction, so
		// texture coordinates stop at the image edge. A 300 by 200 image in a 512 by 256 bitmap
		// gives about 0.586 and 0.781.
		float wSide = (float) twidth / (float) twidth2;
		float hSide = (float) theight / (float) theight2;
		
		float wRation = 1.0f;
		// The quad spans ±1.15 vertically, and its half-width is 1.15 times the texture aspect
		// divided by the screen aspect. A 3:2 texture on a 9:16 screen gives 1.15 * 1.5 / 0.5625 ≈
		// 3.07.
		float hRatio = (wRation * 1.15f);
		float texturRatio = (float) twidth / (float) theight;
		float screenRatio = (float) mWidth / (float) mHeight;
		hRatio = hRatio * texturRatio;
		wRation = hRatio / screenRatio;
		
		// Two triangles with V at 0 on the top vertices, so the bitmap's first row is drawn at the
		// top.
		final float[] VERTEX_DATA = {
	            wRation, 1.15f, wSide, 0f,
	            -wRation, -1.15f, 0f, hSide,
	            wRation, -1.15f, wSide, hSide,
	            wRation, 1.15f, wSide, 0f,
	            -wRation, 1.15f, 0f, 0f,
	            -wRation, -1.15f, 0f, hSide,
	    };
		
		mVertexArray = new VertexArray(VERTEX_DATA);
	}
	
}
