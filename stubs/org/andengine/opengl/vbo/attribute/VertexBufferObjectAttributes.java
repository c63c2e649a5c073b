// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo.attribute;

/** The per-vertex attribute layout of a buffer: count and the stride in bytes. */
public class VertexBufferObjectAttributes {
    private final int mStride;
    private final String[] mNames;
    private final int[] mSizes;

    public VertexBufferObjectAttributes(int pStride, String[] pNames, int[] pSizes) {
        mStride = pStride;
        mNames = pNames;
        mSizes = pSizes;
    }

    public int getStride() {
        return mStride;
    }

    public int getAttributeCount() {
        return mNames.length;
    }

    public String getName(int pIndex) {
        return mNames[pIndex];
    }

    public int getSize(int pIndex) {
        return mSizes[pIndex];
    }
}
