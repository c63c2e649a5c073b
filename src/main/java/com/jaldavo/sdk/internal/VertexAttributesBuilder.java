/*
 * Collects a fixed number of vertex attributes and their byte offsets, then produces
 * VertexAttributes with the total stride. Each addAttribute stores the next attribute at the
 * current offset and advances the offset by its size in bytes. build checks that exactly the
 * declared count was added.
 */
package com.jaldavo.sdk.internal;

import android.opengl.GLES20;

import org.andengine.util.exception.AndEngineRuntimeException;
import org.andengine.util.system.SystemUtils;

public class VertexAttributesBuilder {
	/**
	 * Read once when the class loads; it decides which attribute class every builder creates.
	 */
	private static final boolean sVboSupported = SystemUtils.b(8);

	private final VertexAttributeBase[] attributes;
	/**
	 * Running byte offset; after the last attribute it equals the total stride handed to build.
	 */
	private int offset;
	/**
	 * Index of the next free slot; adding more than the declared count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int nextIndex;
	public VertexAttributesBuilder(int pCount) {
		this.attributes = new VertexAttributeBase[pCount];
	}

	public VertexAttributesBuilder addAttribute(int pLocation, String pName, int pSize, int pType, boolean pNormalized) {
		if (VertexAttributesBuilder.sVboSupported) {
			// Each attribute receives the offset before its own size is added, so the first one
			// starts at 0.
			this.attributes[nextIndex] = new VertexAttribute(pLocation, pName, pSize, pType, pNormalized, this.offset);
		} else {
			this.attributes[nextIndex] = new VertexAttributeBase(pLocation, pName, pSize, pType, pNormalized, this.offset);
		}
		switch (pType) {
			case GLES20.GL_UNSIGNED_BYTE:
				// Two floats then four unsigned bytes give offsets 0 and 8 and a stride of 8 + 4 =
				// 12.
				this.offset += pSize * Byte.BYTES;
				break;
			case GLES20.GL_FLOAT:
				this.offset += pSize * Float.BYTES;
				break;
			default:
				// Other types throw after the slot was written, but nextIndex does not advance, so
				// the next add overwrites that slot.
				throw new IllegalArgumentException("Unexpected " + "pType" + ": '" + pType + "'.");
		}
		this.nextIndex++;
		return this;
	}

	public VertexAttributes build() {
		// Fewer attributes than the declared count fail here, so a short builder cannot produce
		// VertexAttributes with empty slots.
		if (this.nextIndex != this.attributes.length) {
			throw new AndEngineRuntimeException("Not enough " + VertexAttributeBase.class.getSimpleName() + "s added to this " + this.getClass().getSimpleName() + ".");
		}
		return new VertexAttributes(this.offset, this.attributes);
	}
}
