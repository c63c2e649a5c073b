/*
 * Fills the rectangle's shared vertices array in two separate steps, each followed by
 * updateVertices. registerSprite writes corner positions from the sprite's width and height, with
 * the origin at 0,0. registerSpriteBuffer writes one packed color into the color slot of all four
 * corners. Neither step touches the other's slots, so position and color can be refreshed
 * independently.
 */
package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Vertex data of a rectangle: four corners, each stored as x, y and a packed color.
 */
public class RectangleBuffer extends BaseShape implements SpriteVertexBuffer {

    // ===========================================================
    // Constructors
    // ===========================================================

    public RectangleBuffer(final VertexBufferObjectManager bufferManager, final int pCapacity,
            final BufferUsage pRectangleBufferUsage,
            final boolean pManaged,
            final VertexAttributes pVertexAttributes) {

        super(bufferManager,pCapacity, pRectangleBufferUsage, pManaged, pVertexAttributes);

    }

    @Override
    public void registerSprite(final ColoredSprite coloredSprite) {
        final float[] bufferData = this.vertices;
        final float spriteWidth = coloredSprite.getWidth();
        final float spriteHeight = coloredSprite.getHeight();
        final float x1 = 0;
        final float y1 = 0;
        final float x2 = spriteWidth;
        final float y2 = 0;
        final float x3 = 0;
        final float y3 = spriteHeight;
        final float x4 = spriteWidth;
        final float y4 = spriteHeight;

        bufferData[0] = x1;
        bufferData[1] = y1;

        // Corners are stored in the order (0,0), (0,h), (w,0), (w,h). For a 4 by 2 sprite, indices
        // 0 to 11 hold 0,0,c 0,2,c 4,0,c 4,2,c, where each c is a color slot left unchanged here.
        bufferData[3] = x3;
        bufferData[4] = y3;

        bufferData[6] = x2;
        bufferData[7] = y2;

        bufferData[9] = x4;
        bufferData[10] = y4;

        this.updateVertices();
    }

    @Override
    public void registerSpriteBuffer(final ColoredSprite coloredSprite) {
        final float[] bufferData = this.vertices;
        final float spriteColorPackedFloat = coloredSprite.getColor().getPackedFloat();
        bufferData[2] = spriteColorPackedFloat;
        bufferData[5] = spriteColorPackedFloat;
        bufferData[8] = spriteColorPackedFloat;
        bufferData[11] = spriteColorPackedFloat;

        this.updateVertices();
    }
}
