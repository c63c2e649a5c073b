// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo.attribute;

import java.util.ArrayList;
import java.util.List;

/** Collects attributes (location, name, float count, normalized, GL type) for a layout. */
public class VertexBufferObjectAttributesBuilder {
    private final List<String> mNames = new ArrayList<String>();
    private final List<Integer> mSizes = new ArrayList<Integer>();
    private int mStride;

    public VertexBufferObjectAttributesBuilder(int pCount) {
    }

    public VertexBufferObjectAttributesBuilder add(int pLocation, String pName, int pSize, int pType, boolean pNormalized) {
        mNames.add(pName);
        mSizes.add(pSize);
        // Unsigned bytes (GL_UNSIGNED_BYTE, 0x1401) take one byte each, other types four.
        mStride += pSize * (pType == 0x1401 ? 1 : 4);
        return this;
    }

    public VertexBufferObjectAttributes build() {
        int[] sizes = new int[mSizes.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = mSizes.get(i);
        }
        return new VertexBufferObjectAttributes(mStride, mNames.toArray(new String[0]), sizes);
    }
}
