// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.util.IDisposable;

public interface IVertexBufferObject extends IDisposable {
    int HARDWARE_BUFFER_ID_INVALID = -1;

    VertexBufferObjectManager getVertexBufferObjectManager();

    boolean isDirtyOnHardware();

    void setDirtyOnHardware();

    int getHardwareBufferID();

    boolean isLoadedToHardware();

    void setNotLoadedToHardware();

    void unloadFromHardware(GLState pGLState);

    void bind(GLState pGLState);

    void bind(GLState pGLState, ShaderProgram pShaderProgram);

    void unbind(GLState pGLState, ShaderProgram pShaderProgram);

    void draw(int pPrimitiveType, int pCount);

    void draw(int pPrimitiveType, int pOffset, int pCount);

    boolean isAutoDispose();

    int getCapacity();

    int getByteCapacity();

    int getGPUMemoryByteSize();

    int getHeapMemoryByteSize();

    int getNativeHeapMemoryByteSize();
}
