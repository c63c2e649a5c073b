/*
 * Draws a translucent beam as a rectangle shape whose geometry and colours live in a dedicated
 * vertex buffer, drawn as a seven-vertex triangle strip. Each frame, preDraw binds that buffer,
 * draw renders it and postDraw unbinds it. Vertex and colour updates are handed to the buffer
 * along with the beam itself. The beam's colour is the entity colour multiplied by a centre tint,
 * and its end colour is that same colour with zero alpha.
 */
package com.rentania.mpuzzle.android.game.sprite;

import android.opengl.GLES20;

import com.rentania.mpuzzle.android.game.sprite.vbo.HighPerformanceBeamVertexBufferObject;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class Beam extends RectangularShape
{
	private static final int BLUR_RADIUS = 15;
	private HighPerformanceBeamVertexBufferObject mVertexBuffer;
	public static final int VERTEX_SIZE = 3;
	public static final int VERTICES_PER_BEAM = 7;
	private Color mCenterColor = new Color(1, 1, 1, 1);

	public Beam(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pBufferObjectManager, ShaderProgram shader) {
		super(pX, pY, pWidth, pHeight, shader);
		// The buffer is created after the super constructor returns, so the first vertex and
		// colour uploads are made right after it exists.
		mVertexBuffer =  new HighPerformanceBeamVertexBufferObject(pBufferObjectManager, DrawType.STATIC, true, Rectangle.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
		onUpdateVertices();
		onUpdateColor();
		// Source-alpha blending lets the tint's alpha fade the beam over whatever is behind it.
		setBlendingEnabled(true);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public Beam(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pBufferObjectManager)
	{
		this(pX, pY, pWidth, pHeight, pBufferObjectManager, PositionColorShaderProgram.getInstance());
	}
	
	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return mVertexBuffer;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) 
	{
		super.preDraw(pGLState, pCamera);
		// The buffer is bound after the base state setup, so its attributes are set against this
		// shape's shader; postDraw undoes the steps in reverse order.
		mVertexBuffer.bind(pGLState, mShaderProgram);
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) 
	{
		mVertexBuffer.draw(GLES20.GL_TRIANGLE_STRIP, VERTICES_PER_BEAM);
	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) 
	{
		mVertexBuffer.unbind(pGLState, mShaderProgram);
		super.postDraw(pGLState, pCamera);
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
	
	public Color getCenterColor()
	{
		// Multiplies the entity colour by the centre tint, channel by channel; for example, white
		// with a tint alpha of 0.4 gives alpha 0.4.
		this.getColor();
		return new Color(
				mColor.getRed() * mCenterColor.getRed(), 
				mColor.getGreen() * mCenterColor.getGreen(), 
				mColor.getBlue() * mCenterColor.getBlue(), 
				mColor.getAlpha() * mCenterColor.getAlpha() );
	}

	public Color getEndColor()
	{
		Color endColor = new Color(getCenterColor());
		endColor.setAlpha(0);
		return endColor;
	}
	
	public static Beam create(float pX, float pY, float pLength, float pAngle, VertexBufferObjectManager pBufferObjectManager)
	{
		// The length and the full opening angle give a width of 2·L·tan(angle/2); for example,
		// length 100 at 90 degrees gives tan 45° = 1 and a width of 200.
		float radAngle = MathUtils.degToRad(pAngle);

		float widthCenter = (float) (pLength*2*Math.tan(radAngle/2.0f));
		Beam beam = new Beam(pX, pY, widthCenter, pLength, pBufferObjectManager);
		beam.setCenterColor(1, 1, 1, 0.4f);
		return beam;
	}
	
	public void setCenterColor(float pRed, float pGreen, float pBlue, float pAlpha) 
	{
		this.setCenterColor(new Color(pRed, pGreen, pBlue, pAlpha));
	}

	public void setCenterColor(Color pColor) 
	{
		// Reassigning the tint re-runs the colour update, so the buffer receives the new value.
		mCenterColor = pColor;
		this.onUpdateColor();

	}

	public float getBlurRadius()
	{
		return BLUR_RADIUS;
	}
}
