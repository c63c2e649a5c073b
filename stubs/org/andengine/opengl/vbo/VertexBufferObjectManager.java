// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the buffers that were created with it. */
public class VertexBufferObjectManager {
    private final List<IVertexBufferObject> mVertexBufferObjects = new ArrayList<IVertexBufferObject>();

    public synchronized void onCreate(IVertexBufferObject pVertexBufferObject) {
        mVertexBufferObjects.add(pVertexBufferObject);
    }

    public synchronized void onDestroy(IVertexBufferObject pVertexBufferObject) {
        mVertexBufferObjects.remove(pVertexBufferObject);
    }

    public synchronized int getBufferCount() {
        return mVertexBufferObjects.size();
    }
}
