// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl;

/** GL calls with a buffer offset; nothing is drawn, so they do nothing. */
public final class GLES20Fix {
    private GLES20Fix() {
    }

    public static void glVertexAttribPointer(int pIndex, int pSize, int pType, boolean pNormalized, int pStride, int pOffset) {
    }
}
