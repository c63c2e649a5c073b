/*
 * Holds a bitmap until convertBitmapToTextureId uploads it through OpenGLUtils, then keeps only
 * the GL texture id; an id of 0 means it has not been uploaded. getWidth and getHeight return the
 * size given to the constructor, while the bitmap width and height are the held bitmap's own size,
 * read at construction.
 */
package com.zaldaren.mpuzzle.android.opengl.utils;

import android.graphics.Bitmap;

import com.zaldaren.utils.opengl.OpenGLUtils;

public class TextureObject {
	private int mTextureId = 0;
	private Bitmap mBitmap = null;
	
	private int mWidth;
	private int mHeight;
	private int mBitmapWidth;
	private int mBitmapHeight;
	
	/**
	 * The size is passed separately from the bitmap; GLFeatureRectangle passes the bitmap's size
	 * from before conversion.
	 */
	public TextureObject(Bitmap bitmap, int width, int height){
		mBitmap = bitmap;
		mWidth = width;
		mHeight = height;
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
	}
	
	/**
	 * When the upload returns 0, this throws and keeps the bitmap. On success the bitmap is
	 * recycled and released.
	 */
	public void convertBitmapToTextureId() throws Exception{
		int id = OpenGLUtils.loadTexture(mBitmap);
		if (id == 0){
			throw new Exception("Cant load texture id here"); 
		}else{
			mBitmap.recycle();
			mBitmap = null;
			mTextureId = id;
		}
	}

	public int getBitmapHeight() {
		return mBitmapHeight;
	}

	public int getBitmapWidth() {
		return mBitmapWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getTextureId() {
		return mTextureId;
	}
	

	public int getWidth() {
		return mWidth;
	}
	
	public boolean isConverted(){
		return mTextureId != 0;
	}
}
