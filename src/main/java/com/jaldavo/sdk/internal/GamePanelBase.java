/*
 * Coloured rectangle shape drawn from a SpriteVertexBuffer with the colour shader. The constructor
 * chain ends in one constructor that stores the buffer, registers the shape with it twice through
 * the two hooks, and turns on blending. Each draw binds the buffer before the base class's begin
 * step and unbinds it after the base class's end step. Vertices are drawn as a four-vertex strip.
 */
package com.jaldavo.sdk.internal;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GamePanelBase extends AbstractSizedShape {
    protected final SpriteVertexBuffer spriteBuffer;
    /**
     * Shared layout for every instance. Attribute 0 is a two-component position, and attribute 1
     * is a four-component colour.
     */
    public static final VertexAttributes VERTEX_ATTRIBUTES = new VertexAttributesBuilder(2).addAttribute(0, "a_position", 2, 5126, false).addAttribute(1, "a_color", 4, 5121, true).build();

    public GamePanelBase(float pX, float pY, float pWidth, float pHeight,
                                  VertexBufferObjectManager vertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, vertexBufferObjectManager, BufferUsage.STATIC);
    }

    public GamePanelBase(float pX, float pY, float pWidth, float pHeight,
                              VertexBufferObjectManager vertexBufferObjectManager, BufferUsage dataUsage) {
        // Without a buffer supplied, a new RectangleBuffer is made with capacity 3 * 4 = 12, the
        // given usage and the shared attribute layout.
        this(pX, pY, pWidth, pHeight, new RectangleBuffer(vertexBufferObjectManager, 3 * 4, dataUsage, true, VERTEX_ATTRIBUTES));
    }

    public GamePanelBase(float pX, float pY, float pWidth, float pHeight,
                              SpriteVertexBuffer spriteVertexBuffer) {
        super(pX, pY, pWidth, pHeight, ColorShaderProgram.getInstance());
        this.spriteBuffer = spriteVertexBuffer;

        // These hooks run inside the constructor, so a subclass override runs before the
        // subclass's own fields are set.
        this.onInitialize();

        this.onRegisterSpriteBuffer();

        this.setBlendingEnabled(true);
    }

    @Override
    protected void onInitialize() {
        this.spriteBuffer.registerSprite(this);
    }

    @Override
    public SpriteVertexBuffer getSpriteBuffer() {
        return this.spriteBuffer;
    }

    @Override
    protected void onBindVertices(final org.andengine.opengl.util.GLState pShaderProgram,
                                  final Camera pDrawProgram) {
        // 5 = GL_TRIANGLE_STRIP, 4 vertices
        this.spriteBuffer.draw(5, 4);
    }

    @Override
    protected void onRegisterSpriteBuffer() {
        this.spriteBuffer.registerSpriteBuffer(this);
    }

    @Override
    protected void onBeginDraw(final org.andengine.opengl.util.GLState pShaderProgram, final Camera pDrawProgram) {
        // The vertex buffer is bound before the base begin step and, in onEndDraw, unbound after
        // the base end step, so the binding spans the whole base draw.
        this.spriteBuffer.bind(pShaderProgram, this.shaderProgram);

        super.onBeginDraw(pShaderProgram, pDrawProgram);
    }

    @Override
    protected void onEndDraw(final org.andengine.opengl.util.GLState pShaderProgram, final Camera pDrawProgram) {
        super.onEndDraw(pShaderProgram, pDrawProgram);

        this.spriteBuffer.unbind(pShaderProgram, this.shaderProgram);
    }
}
