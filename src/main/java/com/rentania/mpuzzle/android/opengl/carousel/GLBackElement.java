/*
 * Draws a textured background quad that keeps the image's aspect ratio on the current surface,
 * using either a main or an extra texture as chosen by setExtra. setupVerticles rebuilds the
 * vertex array from the chosen texture and the surface size. onDraw draws it, and both hold one
 * lock so a draw never overlaps a rebuild. The setters trigger a rebuild once a texture and
 * non-zero sizes are known.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.rentania.mpuzzle.android.opengl.carousel.opengl.ShaderProgram;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.mpuzzle.android.opengl.utils.VertexArray;

public class GLBackElement
{
	private ShaderProgram mShader; 
	private VertexArray mVertexArray = null;
	private TextureObject mTextureObject = null;
	private TextureObject mExtraTextureObject = null;
	
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	private static final int STRIDE = 16;
	
	private Object lock = new Object();
	
	private boolean mVisible = true;
	
	private boolean mExtra = false;
	/**
	 * Rebuilds only when the choice changes, since the two textures can differ in size.
	 */
	public void setExtra(boolean extra)
	{
		if(extra != mExtra)
		{
			mExtra = extra;
			setupVerticles();
		}
	}
	
	private int mHeight = 0;
	private int mWidth = 0;
	
	public TextureObject getCurrentTextureObject()
	{
		if( mExtra )
			return mExtraTextureObject;
		else
			return mTextureObject;
		
	}
	public void setupVerticles()
	{
		
		synchronized(lock)
		{
			TextureObject textObject = getCurrentTextureObject();
			
			// Without a texture or a non-zero surface size, the previous vertex array is kept;
			// this check also prevents the division by the surface height below from dividing by
			// zero.
			if(textObject != null && mHeight != 0 && mWidth != 0)
			{
				int tex_width = textObject.getWidth();
				int txt_height = textObject.getHeight();
				
				int bitmap_width = textObject.getBitmapWidth();
				int bitmap_height = textObject.getBitmapHeight();
				
				// Fraction of the bitmap that the image fills, so the texture coordinates stop at
				// the image's edge.
				float text_x = (float)tex_width / bitmap_width;
				float text_y = (float)txt_height / bitmap_height;
				
				float mGlWidth = (float) tex_width / (float) txt_height; 
				// The height reaches 0.15 past the clip edge on each side, and the width follows
				// the image's aspect ratio divided by the screen's. For example, a 2:1 image on a
				// 1080x1920 surface gives 1.15 * 2 / 0.5625 ≈ 4.09.
				float real_gl_height = 1.f + 0.15f;
				float real_gl_width = real_gl_height*mGlWidth;
				
				real_gl_width /= ((float) mWidth / (float) mHeight);
				
				// Two triangles with x, y, s, t per vertex; t is 0 along the top edge.
				float[] vertexData = { 
								real_gl_width  , real_gl_height , text_x , 0.0f					,
								-real_gl_width , -real_gl_height , 0.0f   , text_y					,
								real_gl_width  , -real_gl_height , text_x, text_y					,
								real_gl_width  , real_gl_height , text_x , 0.0f					,
								-real_gl_width , real_gl_height , 0.0f   , 0.0f					,
								-real_gl_width , -real_gl_height , 0.0f   , text_y					,
														
						};
				
				mVertexArray = new VertexArray(vertexData);
			}
		}
	}
	
	public void setSizes(int width, int height)
	{
		mHeight = height;
		mWidth = width;
		
		TextureObject textObject = getCurrentTextureObject();
		// Built here only if no vertex array exists yet.
		if(mVertexArray == null && textObject != null && mHeight != 0 && mWidth != 0)
		{
			setupVerticles();
		}
	}
	
	public void setShaders(ShaderProgram shaders)
	{
		mShader = shaders;
		
		TextureObject textObject = getCurrentTextureObject();
		if(mVertexArray == null && textObject != null && mHeight != 0 && mWidth != 0)
		{
			setupVerticles();
		}
	}
	
	public void setTextureObject(TextureObject textObject)
	{
		mTextureObject = textObject;
		setupVerticles();
	}
	
	public void setExtraTextureObject(TextureObject textObject)
	{
		mExtraTextureObject = textObject;
	}

	public void onDraw(float[] projectionMatrix)
	{
		synchronized(lock)
		{
			TextureObject textObject = getCurrentTextureObject();
			
			if(mShader != null && mVertexArray != null && mVisible && textObject!=null && textObject.isConverted())
			{
				// The identity model matrix draws the quad in clip coordinates at full alpha.
				float[] modelMatrix = new float[16];
				
				Matrix.setIdentityM(modelMatrix,0);
				
				mVertexArray.setVertexAttribPointer(0,mShader.getPositionAttributeLocation(),POSITION_COMPONENT_COUNT,STRIDE);
				mVertexArray.setVertexAttribPointer(TEXTURE_COORDINATES_COMPONENT_COUNT,mShader.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT,STRIDE);
				
				mShader.useProgram();
				mShader.setUniforms(modelMatrix, textObject, 1.f);
				
				GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,6);
			}
		}
	}
	
}
