/*
 * Declares the buffer contract for rectangle shapes, implemented here by RectangleShape. Only the
 * two update hooks take rectangle data; the other members are the usual vertex buffer lifecycle of
 * binding, drawing, uploading to and unloading from hardware, and disposal.
 */
package app.graphics;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.opengl.util.GLState;
import org.andengine.util.IDisposable;

/**
 * Vertex buffer for a rectangle. Only the two update hooks are specific to rectangles, and the
 * other members restate IVertexBufferObject.
 */
public interface RectangleShapeBuffer extends IVertexBufferObject {

    /**
     * In RectangleShape this writes one packed ABGR color into all four vertices and marks the
     * buffer dirty.
     */
    void onUpdateColor(Rectangle baseRectangle);

    /**
     * In RectangleShape this places the four corners from the rectangle's width and height, with
     * the first corner at (0,0).
     */
    void onUpdateVertices(Rectangle baseRectangle);

    @Override
    void bind(GLState glState);

    @Override
    void bind(GLState glState, ShaderProgram drawOptions);

    @Override
    void dispose() throws IDisposable.AlreadyDisposedException;

    @Override
    void draw(int mode, int count);

    @Override
    void draw(int mode, int offset, int count);

    @Override
    int getByteCapacity();

    @Override
    int getCapacity();

    @Override
    int getGPUMemoryByteSize();

    @Override
    int getHardwareBufferID();

    @Override
    int getHeapMemoryByteSize();

    @Override
    int getNativeHeapMemoryByteSize();

    @Override
    VertexBufferObjectManager getVertexBufferObjectManager();

    @Override
    boolean isAutoDispose();

    @Override
    boolean isDirtyOnHardware();

    @Override
    boolean isDisposed();

    @Override
    boolean isLoadedToHardware();

    /**
     * Called at the end of both update hooks so the changed float data is uploaded again.
     */
    @Override
    void setDirtyOnHardware();

    @Override
    void setNotLoadedToHardware();

    @Override
    void unbind(GLState glState, ShaderProgram drawOptions);

    @Override
    void unloadFromHardware(GLState glState);
}
