// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** A buffer whose data is a float array the owner writes into. */
public class HighPerformanceVertexBufferObject extends VertexBufferObject {
    protected final float[] mBufferData;

    public HighPerformanceVertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity, DrawType pDrawType, boolean pAutoDispose, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
        mBufferData = new float[pCapacity];
    }

    public float[] getBufferData() {
        return mBufferData;
    }
}
