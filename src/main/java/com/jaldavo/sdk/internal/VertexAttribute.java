/*
 * Vertex attribute whose bind calls glVertexAttribPointer for its location with the stored size,
 * type, normalization flag and offset, using the stride the caller passes in.
 */
package com.jaldavo.sdk.internal;

import org.andengine.opengl.GLES20Fix;

public class VertexAttribute extends BaseVertexAttribute {

    public VertexAttribute(final int location, final String name, final int size, final int type, final boolean normalized, final int offset) {
        super(location, name, size, type, normalized, offset);
    }

    @Override
    public void bind(final int stride) {
        GLES20Fix.glVertexAttribPointer(this.location, this.size, this.type, this.normalized, stride, this.offset);
    }
}
