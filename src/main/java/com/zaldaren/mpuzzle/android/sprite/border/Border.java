/*
 * Draws a rectangular outline of a set line width as one triangle strip of ten vertices. Border
 * owns a BorderVertexBuffer, and its onUpdateVertices and onUpdateColor hooks hand the work to
 * that buffer, which reads width, height, line width and color back from the Border. The line
 * width and the buffer must both be assigned before the first vertex update, because the buffer
 * reads getLineWidth(). For drawing, preDraw binds the buffer after the superclass step, draw
 * issues the strip, and postDraw unbinds it before the superclass step.
 */
package com.zaldaren.mpuzzle.android.sprite.border;

import android.opengl.GLES20;

import org.andengine.c.b.b_2;
import org.andengine.c.d.c_2;
import org.andengine.opengl.b.a_2;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.g;

public class Border extends c_2{

	private static final float LINEWIDTH_DEFAULT = 1f;
	/**
	 * Five corner pairs (the four corners plus the first corner repeated to close the ring), each
	 * pair holding an outer and an inner vertex.
	 */
	public static final int VERTICES_PER_BORDER = 2*5;
	
	private float mLineWidth;
	private BorderVertexBuffer mVertexBuffer;
	
	/**
	 * Sprite border constructor
	 * 
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pVertexBufferObjectManager
	 */
	public Border(float pX, float pY, float pWidth, float pHeight, e pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, LINEWIDTH_DEFAULT, pVertexBufferObjectManager);
	}
	
	/**
	 * Border sprite constructor
	 * 
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pLineWidth
	 * @param pVertexBufferObjectManager
	 */
	public Border(float pX, float pY, float pWidth, float pHeight, float pLineWidth, e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, a_2.a());
		mLineWidth = pLineWidth;
		// Created after mLineWidth is assigned, because the vertex update below reads that value
		// through getLineWidth().
		mVertexBuffer = new BorderVertexBuffer(pVertexBufferObjectManager, org.andengine.opengl.d.a_2.STATIC, true, b_2.a);
		
		// Fills positions and colors once, so the buffer holds valid data before the first draw.
		onUpdateVertices();
		onUpdateColor();
		
		this.setBlendingEnabled(true);
	}
	
	/**
	 * Update current VertexBuffer
	 */
	private void updateVertexBuffer()
	{
		onUpdateVertices();
	}
	
	@Override
	protected void draw(g pGLState, org.andengine.b.a.a_2 pCamera)
	{
		// Alternating outer and inner vertices make a strip of ten vertices, which forms eight
		// triangles covering the four sides of the frame.
		mVertexBuffer.draw(GLES20.GL_TRIANGLE_STRIP, VERTICES_PER_BORDER);
	}

	public float getLineWidth()
	{
		return mLineWidth;
	}
	
	@Override
	public BorderVertexBuffer getVertexBufferObject()
	{
		return mVertexBuffer;
	}
	
	@Override
	protected void onUpdateColor()
	{
		super.onUpdateColor();
		mVertexBuffer.onUpdateColor(this);
	}
	
	@Override
	protected void onUpdateVertices()
	{
		mVertexBuffer.onUpdateVertices(this);
	}
	
	@Override
	protected void postDraw(g pGLState, org.andengine.b.a.a_2 pCamera)
	{
		// Unbinds before the superclass step, the reverse of the order in preDraw.
		mVertexBuffer.unbind(pGLState, mShaderProgram);
		super.postDraw(pGLState, pCamera);
	}
	
	@Override
	protected void preDraw(g pGLState, org.andengine.b.a.a_2 pCamera)
	{
		super.preDraw(pGLState, pCamera);
		mVertexBuffer.bind(pGLState, mShaderProgram);
	}

	public void setLineWidth(float pLineWidth)
	{
		this.mLineWidth = pLineWidth;
		// Positions depend on the line width, so the whole vertex set is recomputed.
		updateVertexBuffer();
	}
}
