/*
 * Stores the ten border vertices as interleaved floats: x, y and a packed color for each.
 * onUpdateVertices writes the positions in local coordinates, with the outer ring on the
 * rectangle's edges and the inner ring inset by the line width. onUpdateColor writes the same
 * packed color into every vertex. Both methods write into the shared mBufferData array and then
 * call setDirtyOnHardware().
 */
package com.zaldaren.mpuzzle.android.sprite.border;

import org.andengine.opengl.d.a.c_2;
import org.andengine.opengl.d.a_2;
import org.andengine.opengl.d.b_2;
import org.andengine.opengl.d.e;

public class BorderVertexBuffer extends b_2 
{
	// x, y and packed color per vertex
	private static final int VERTEX_SIZE = 3;
	
	public BorderVertexBuffer(e pRectangleVertexBufferObjectManager, a_2 pDrawType,
			boolean pManaged, c_2 pVertexBufferObjectAttributes) {
		// Capacity is 10 vertices × 3 floats = 30 floats.
		super(pRectangleVertexBufferObjectManager, Border.VERTICES_PER_BORDER * VERTEX_SIZE , pDrawType, pManaged, pVertexBufferObjectAttributes);
	}
	
	public void onUpdateColor(Border pSpriteBorder)
	{
		final float floatColor = pSpriteBorder.getColor().f();
		
		final float[] bufferData = mBufferData;
		for(int i = 0 ; i < Border.VERTICES_PER_BORDER ; i++) {
			// Offset 2 is the color slot of each vertex, so vertex 4 writes index 14.
			bufferData[i * VERTEX_SIZE + 2] = floatColor;
		}
		setDirtyOnHardware();
	}
	
	
	public void onUpdateVertices(Border pSpriteBorder)
	{
		final float width = pSpriteBorder.getWidth();
		final float height = pSpriteBorder.getHeight();
		final float lineWidth = pSpriteBorder.getLineWidth();
		
		// With width 100, height 50 and lineWidth 2, the inner corners are (2,2), (2,48), (98,48)
		// and (98,2). A lineWidth greater than half the width or height makes the inner x or y
		// values cross over.
		final float widthLine = width - lineWidth;
		final float heightLine = height - lineWidth;
		final float[] bufferData = mBufferData;
		
		// outer and inner vertex of each corner, going around the rectangle
		bufferData[0*3+0] = 0f;
		bufferData[0*3+1] = 0f;
		bufferData[1*3+0] = lineWidth;
		bufferData[1*3+1] = lineWidth;
		bufferData[2*3+0] = 0f;
		bufferData[2*3+1] = height;
		bufferData[3*3+0] = lineWidth;
		bufferData[3*3+1] = heightLine;
		
		bufferData[4*3+0] = width;
		bufferData[4*3+1] = height;
		bufferData[5*3+0] = widthLine;
		bufferData[5*3+1] = heightLine;
		
		bufferData[6*3+0] = width;
		bufferData[6*3+1] = 0f;
		bufferData[7*3+0] = widthLine;
		bufferData[7*3+1] = lineWidth;
		
		// back to the first corner to close the border
		bufferData[8*3+0] = 0f;
		bufferData[8*3+1] = 0;
		bufferData[9*3+0] = lineWidth;
		bufferData[9*3+1] = lineWidth;
		setDirtyOnHardware();
	}
}
