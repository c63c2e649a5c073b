/*
 * Draws a rectangular frame outline as one triangle strip of ten vertices stored in a
 * BorderVertexBuffer. The constructor creates the buffer and then fills in its positions and
 * color. On each frame, preDraw binds the buffer, draw issues the strip, and postDraw unbinds it.
 * Changing the line width rebuilds the positions, and color changes rewrite the color stored with
 * every vertex.
 */
package com.rentania.mpuzzle.android.game.sprite.border;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Border extends RectangularShape {
	private static final float LINEWIDTH_DEFAULT = 1;
	/**
	 * Ten vertices give eight strip triangles, which cover the four sides of the frame; the
	 * buffer's size is derived from this count.
	 */
	public static final int VERTICES_PER_BORDER = 10;

	private BorderVertexBuffer mVertexBuffer;
	private float mLineWidth;
	
	public Border(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, LINEWIDTH_DEFAULT, pVertexBufferObjectManager);
	}

	/**
	 * The fifth argument shares the constant's name but shadows it, so the value passed in becomes
	 * the line width.
	 */
	public Border(float pX, float pY, float pWidth, float pHeight, float LINEWIDTH_DEFAULT, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, PositionColorShaderProgram.getInstance());
		mLineWidth = LINEWIDTH_DEFAULT;
		
		mVertexBuffer = new BorderVertexBuffer(pVertexBufferObjectManager, DrawType.STATIC, true, Rectangle.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
		// Both updates must come after the buffer exists and after mLineWidth is set, because the
		// vertex positions depend on width, height and line width.
		onUpdateVertices();
		onUpdateColor();
				
		// Blending is enabled so that an alpha value below one in the color shows through.
		setBlendingEnabled(true);	
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);

		this.mVertexBuffer.bind(pGLState, this.mShaderProgram);
	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
		this.mVertexBuffer.unbind(pGLState, this.mShaderProgram);
		super.postDraw(pGLState, pCamera);
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		this.mVertexBuffer.draw(GLES20.GL_TRIANGLE_STRIP, VERTICES_PER_BORDER);
	}
	
	@Override
	public BorderVertexBuffer getVertexBufferObject() {
		return this.mVertexBuffer;
	}
	
	@Override
	protected void onUpdateVertices() {
		this.mVertexBuffer.onUpdateVertices(this);
	}
	
	public float getLineWidth() {
		return mLineWidth;
	}
	
	/**
	 * No range check is made; the new width is applied to the vertices at once.
	 */
	public void setLineWidth(float width) {
		mLineWidth = width;
		updateVertexBuffer();
	}
	
	private void updateVertexBuffer() {
		onUpdateVertices();
	}
	
	@Override
	protected void onUpdateColor() {
		super.onUpdateColor();

		this.mVertexBuffer.onUpdateColor(this);
	}
	
}
