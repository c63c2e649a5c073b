/*
 * Fills the vertex data for a beam: seven points that alternate between the bottom edge and apexes
 * near the origin, each holding a packed color. Position slots and color slots are written by
 * separate methods that never overlap, so either can be refreshed alone. Each one marks the buffer
 * dirty on the hardware so the new data is uploaded.
 */
package com.rentania.mpuzzle.android.game.sprite.vbo;

import com.rentania.mpuzzle.android.game.sprite.Beam;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.util.color.Color;

public class HighPerformanceBeamVertexBufferObject extends HighPerformanceVertexBufferObject
{
	/**
	 * 21 floats are seven vertices of three floats each: x, y and a packed ABGR color.
	 */
	private static final int VERTEX_SIZE = 21;
	
	public HighPerformanceBeamVertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) 
	{
		super(pVertexBufferObjectManager, VERTEX_SIZE, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
	}
	
	// seven vertices of (x, y, packed color)
	public void onUpdateVertices(final Beam pBeam)
	{
		final float[] bufferData = mBufferData;
		
		final float blurRadius = pBeam.getBlurRadius();
		final float halfRadius = blurRadius / 2;
		final float halfWidth = pBeam.getWidth() / 2;
		final float bottom = -pBeam.getHeight();
		
		// Bottom points sit at ±(halfWidth + blur) and ±halfWidth, and apexes at ±halfRadius; for
		// width 20, blur 4 and height 100, x runs -14, 0, -10, 0, 10, 0, 14 with y at -100 or ±2.
		bufferData[0] = -(halfWidth + blurRadius);		//x
		bufferData[1] = bottom;	//Y
		bufferData[3] = 0;
		bufferData[4] = halfRadius;
		
		bufferData[6] = -halfWidth;		//x
		bufferData[7] = bottom;	//Y
		bufferData[9] = 0;
		bufferData[10] = -blurRadius / 2;

		bufferData[12] = halfWidth;		//x
		bufferData[13] = bottom;	//Y
		bufferData[15] = 0;
		bufferData[16] = halfRadius;
		
		bufferData[18] = halfWidth + blurRadius;		//x
		bufferData[19] = bottom;	//Y
		
		setDirtyOnHardware();
	}
	
	public void onUpdateColor(final Beam pBeam)
	{
		final float[] bufferData = mBufferData;
		
		// The apex at index 3 takes the center color, the inner bottom points take the end color,
		// and the outer four points fade out.
		final float opaquedColor = pBeam.getCenterColor().getABGRPackedFloat();
		final float middleColor = pBeam.getEndColor().getABGRPackedFloat();
		
		// Alpha is cleared on a new Color built from the beam's color, so the faded vertices keep
		// its hue while the beam's own color stays unchanged.
		Color transparedColor = new Color(pBeam.getColor());
		transparedColor.setAlpha(0);
		final float transparedColorFloat = transparedColor.getABGRPackedFloat();
		
		bufferData[2] = transparedColorFloat;
		bufferData[5] = transparedColorFloat;
		bufferData[8] = middleColor;
		bufferData[11] = opaquedColor;
		bufferData[14] = middleColor;
		bufferData[17] = transparedColorFloat;
		bufferData[20] = transparedColorFloat;
		
		setDirtyOnHardware();
	}
}
