// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** Holds its capacity and flags; nothing is uploaded or drawn. */
public abstract class VertexBufferObject implements IVertexBufferObject {
    protected final int mCapacity;
    protected final boolean mAutoDispose;
    protected final DrawType mDrawType;
    protected final VertexBufferObjectAttributes mVertexBufferObjectAttributes;
    protected final VertexBufferObjectManager mVertexBufferObjectManager;
    protected boolean mDirtyOnHardware = true;
    protected boolean mDisposed;

    public VertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity, DrawType pDrawType, boolean pAutoDispose, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        mCapacity = pCapacity;
        mDrawType = pDrawType;
        mAutoDispose = pAutoDispose;
        mVertexBufferObjectAttributes = pVertexBufferObjectAttributes;
        if (pVertexBufferObjectManager != null) {
            pVertexBufferObjectManager.onCreate(this);
        }
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    @Override
    public boolean isDirtyOnHardware() {
        return mDirtyOnHardware;
    }

    @Override
    public void setDirtyOnHardware() {
        mDirtyOnHardware = true;
    }

    @Override
    public int getHardwareBufferID() {
        return HARDWARE_BUFFER_ID_INVALID;
    }

    @Override
    public boolean isLoadedToHardware() {
        return false;
    }

    @Override
    public void setNotLoadedToHardware() {
    }

    @Override
    public void unloadFromHardware(GLState pGLState) {
    }

    @Override
    public void bind(GLState pGLState) {
    }

    @Override
    public void bind(GLState pGLState, ShaderProgram pShaderProgram) {
    }

    @Override
    public void unbind(GLState pGLState, ShaderProgram pShaderProgram) {
    }

    @Override
    public void draw(int pPrimitiveType, int pCount) {
    }

    @Override
    public void draw(int pPrimitiveType, int pOffset, int pCount) {
    }

    @Override
    public boolean isAutoDispose() {
        return mAutoDispose;
    }

    @Override
    public int getCapacity() {
        return mCapacity;
    }

    @Override
    public int getByteCapacity() {
        return mCapacity * 4;
    }

    @Override
    public int getGPUMemoryByteSize() {
        return 0;
    }

    @Override
    public int getHeapMemoryByteSize() {
        return getByteCapacity();
    }

    @Override
    public int getNativeHeapMemoryByteSize() {
        return 0;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    @Override
    public void dispose() throws AlreadyDisposedException {
        if (mDisposed) {
            throw new AlreadyDisposedException();
        }
        mDisposed = true;
        if (mVertexBufferObjectManager != null) {
            mVertexBufferObjectManager.onDestroy(this);
        }
    }
}
