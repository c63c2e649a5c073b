/*
 * Holds the vertex data for a Border as a float array of ten vertices. Each vertex has x, y and a
 * packed color. onUpdateVertices writes the frame geometry from the border's size and line width,
 * and onUpdateColor writes one color into every vertex. Both methods mark the buffer dirty so the
 * data is uploaded again when the buffer is next bound.
 */
package com.rentania.mpuzzle.android.game.sprite.border;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class BorderVertexBuffer extends HighPerformanceVertexBufferObject {
	/* x, y and packed color per vertex */
	private static final int VERTEX_SIZE = 3;
	private static final int VERTEX_INDEX_X = 0;
	private static final int VERTEX_INDEX_Y = 1;
	private static final int VERTEX_INDEX_COLOR = 2;

	public BorderVertexBuffer(VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, boolean pAutoDispose, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// Capacity is in floats: 10 vertices times 3 floats each, which is 30.
		super(pVertexBufferObjectManager, Border.VERTICES_PER_BORDER * VERTEX_SIZE, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
	}

	public void onUpdateColor(final Border pBorder) {
		float[] bufferData = mBufferData;
		float packedColor = pBorder.getColor().getABGRPackedFloat();
		// The stride is VERTEX_SIZE, so only the third float of each vertex changes and the
		// positions stay as they are.
		for (int i = 0; i < Border.VERTICES_PER_BORDER; i++) {
			bufferData[i * VERTEX_SIZE + VERTEX_INDEX_COLOR] = packedColor;
		}

		this.setDirtyOnHardware();
	}	

	public void onUpdateVertices(final Border pBorder) {
		final float width = pBorder.getWidth();
		final float height = pBorder.getHeight();
		final float lineWidth = pBorder.getLineWidth();
		// The inner corners sit lineWidth in from each outer edge. For example, a 100 by 50 frame
		// with a line width of 4 has inner corners at (4,4), (4,46), (96,46) and (96,4). If
		// lineWidth is more than half the width or height, the inner corners cross over.
		final float innerWidth = width - lineWidth;
		final float innerHeight = height - lineWidth;

		float[] bufferData = this.mBufferData;

		/* Triangle strip alternating outer and inner corners,
		 * ending back at the first outer/inner pair to close the frame.
		 */
		bufferData[0 + VERTEX_INDEX_X] = 0;
		bufferData[0 + VERTEX_INDEX_Y] = 0;

		bufferData[VERTEX_SIZE + VERTEX_INDEX_X] = lineWidth;
		bufferData[VERTEX_SIZE + VERTEX_INDEX_Y] = lineWidth;

		bufferData[2 * VERTEX_SIZE + VERTEX_INDEX_X] = 0;
		bufferData[2 * VERTEX_SIZE + VERTEX_INDEX_Y] = height;

		bufferData[3 * VERTEX_SIZE + VERTEX_INDEX_X] = lineWidth;
		bufferData[3 * VERTEX_SIZE + VERTEX_INDEX_Y] = innerHeight;

		bufferData[4 * VERTEX_SIZE + VERTEX_INDEX_X] = width;
		bufferData[4 * VERTEX_SIZE + VERTEX_INDEX_Y] = height;

		bufferData[5 * VERTEX_SIZE + VERTEX_INDEX_X] = innerWidth;
		bufferData[5 * VERTEX_SIZE + VERTEX_INDEX_Y] = innerHeight;

		bufferData[6 * VERTEX_SIZE + VERTEX_INDEX_X] = width;
		bufferData[6 * VERTEX_SIZE + VERTEX_INDEX_Y] = 0;

		bufferData[7 * VERTEX_SIZE + VERTEX_INDEX_X] = innerWidth;
		bufferData[7 * VERTEX_SIZE + VERTEX_INDEX_Y] = lineWidth;

		// Vertices 8 and 9 repeat vertices 0 and 1, which fills in the last side from (width,0)
		// back to the origin.
		bufferData[8 * VERTEX_SIZE + VERTEX_INDEX_X] = 0;
		bufferData[8 * VERTEX_SIZE + VERTEX_INDEX_Y] = 0;

		bufferData[9 * VERTEX_SIZE + VERTEX_INDEX_X] = lineWidth;
		bufferData[9 * VERTEX_SIZE + VERTEX_INDEX_Y] = lineWidth;

		this.setDirtyOnHardware();
	}
}
