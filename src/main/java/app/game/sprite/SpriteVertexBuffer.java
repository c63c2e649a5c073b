/*
 * Extends the engine's vertex buffer contract with four hooks that copy one sprite's geometry,
 * color, image UVs and mask UVs into the buffer; the remaining members are redeclared from
 * IVertexBufferObject. MaskedSpriteVertexBuffer implements it by writing slices of its float array
 * and marking itself dirty.
 */
package app.game.sprite;

import org.andengine.opengl.util.GLState;
import org.andengine.util.IDisposable;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import app.game.board.PieceView;

public interface SpriteVertexBuffer extends IVertexBufferObject {
    void onUpdateVertices(SpriteEntity sprite);

    void onUpdateColor(Shape colorable);

    /**
     * Both texture hooks take a PieceView, whose image and mask regions supply the coordinates. In
     * MaskedSpriteVertexBuffer a null image region is ignored, while a null mask region resets the
     * mask to the full range.
     */
    void onUpdateImageTextureCoordinates(PieceView view);

    void onUpdateMaskTextureCoordinates(PieceView view);

    @Override
    boolean isDisposed();

    @Override
    void dispose() throws IDisposable.AlreadyDisposedException;

    @Override
    boolean isDirtyOnHardware();

    /**
     * Marks the data for re-upload; the update hooks in MaskedSpriteVertexBuffer call it after
     * each write.
     */
    @Override
    void setDirtyOnHardware();

    @Override
    void unloadFromHardware(GLState pGLState);

    @Override
    void setNotLoadedToHardware();

    @Override
    boolean isLoadedToHardware();

    @Override
    void bind(GLState pGLState);

    @Override
    void bind(GLState pGLState, ShaderProgram pDrawVertexBufferObjectMetrics);

    @Override
    void draw(int pDrawType, int pCount);

    @Override
    void draw(int pDrawType, int pOffset, int pCount);

    @Override
    void unbind(GLState pGLState, ShaderProgram pDrawVertexBufferObjectMetrics);

    @Override
    boolean isAutoDispose();

    @Override
    int getGPUMemoryByteSize();

    @Override
    int getHeapMemoryByteSize();

    @Override
    int getNativeHeapMemoryByteSize();

    @Override
    VertexBufferObjectManager getVertexBufferObjectManager();

    @Override
    int getCapacity();

    @Override
    int getHardwareBufferID();

    @Override
    int getByteCapacity();
}
