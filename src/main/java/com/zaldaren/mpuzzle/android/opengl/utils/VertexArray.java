/*
 * Copies vertex floats into a direct, native-order buffer that GLES20 reads from client memory,
 * and points shader attributes at offsets within it.
 */
package com.zaldaren.mpuzzle.android.opengl.utils;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexArray {
	private final FloatBuffer floatBuffer;

	/**
	 * Each float takes 4 bytes. put leaves the position at the end, and setVertexAttribPointer
	 * resets it.
	 */
	public VertexArray(float[] vertexData) {
		floatBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData);
	}

	/**
	 * dataOffset counts floats and stride counts bytes. The position must be set first because
	 * glVertexAttribPointer reads from the buffer's current position; it is reset to 0 afterwards.
	 */
	public void setVertexAttribPointer(int dataOffset, int attributeLocation,
			int componentCount, int stride) {
		floatBuffer.position(dataOffset);
		GLES20.glVertexAttribPointer(
			attributeLocation,
            componentCount,
            GLES20.GL_FLOAT,
            false,
            stride,
			floatBuffer
		);
		GLES20.glEnableVertexAttribArray(attributeLocation);
		floatBuffer.position(0);
	}
	

	/**
	 * start serves as both the buffer position and the index into vertexData, so vertexData[start,
	 * start + count) is copied into the same slots.
	 */
	public void updateBuffer(float[] vertexData, int start, int count) {
		floatBuffer.position(start);
		floatBuffer.put(vertexData, start, count);
		floatBuffer.position(0);
	}
}
