/*
 * Packs a four-vertex piece quad into the inherited float buffer, seven floats per vertex:
 * position x and y at offsets 0 and 1, packed color at 2, mask texture u and v at 3 and 4, and
 * image texture u and v at 5 and 6. Each update method rewrites only its own slots in all four
 * vertices and then calls setDirtyOnHardware so the buffer is uploaded again. Color, textures and
 * geometry can therefore be refreshed separately and in any order.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import com.rentania.mpuzzle.android.game.data.pieces.IPiecesView;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class HighPerformancePieceVertexBufferObject extends HighPerformanceVertexBufferObject implements IPieceVertexBufferObject {
    public HighPerformancePieceVertexBufferObject(VertexBufferObjectManager vertexBufferObjectManager, int type, DrawType drawType, boolean pAutoDispose, VertexBufferObjectAttributes attributes) {
        super(vertexBufferObjectManager, type, drawType, pAutoDispose, attributes);
    }

    @Override
    public void onUpdateColor(Shape pShape) {
        final float[] bufferData = this.mBufferData;
        final float packedColor = pShape.getColor().getABGRPackedFloat();
        // Offsets 2, 9, 16 and 23 are the color slot of vertices 0 to 3 (vertex index times seven,
        // plus two).
        bufferData[2] = packedColor;
        bufferData[9] = packedColor;
        bufferData[16] = packedColor;
        bufferData[23] = packedColor;
        this.setDirtyOnHardware();
    }

    @Override
    public void onUpdateImageTextureCoordinates(IPiecesView pShape) {
        final float[] bufferData = this.mBufferData;
        final ITextureRegion imageTextureRegion = pShape.getImageTextureRegion();
        final float left = imageTextureRegion.getU();
        final float right = imageTextureRegion.getU2();
        final float top = imageTextureRegion.getV();
        final float bottom = imageTextureRegion.getV2();
        // Corners follow onUpdateVertices: vertex 0 at (x, y) gets U and V, vertex 1 at (x, y +
        // height) gets U and V2, vertex 2 gets U2 and V, and vertex 3 gets U2 and V2.
        bufferData[5] = left;
        bufferData[6] = top;
        bufferData[12] = left;
        bufferData[13] = bottom;
        bufferData[19] = right;
        bufferData[20] = top;
        bufferData[26] = right;
        bufferData[27] = bottom;
        this.setDirtyOnHardware();
    }

    @Override
    public void onUpdateMaskTextureCoordinates(IPiecesView pShape) {
        final float[] bufferData = this.mBufferData;
        final ITextureRegion textureRegion = pShape.getMaskTextureRegion();
        final float left = textureRegion.getU();
        final float right = textureRegion.getU2();
        final float top = textureRegion.getV();
        final float bottom = textureRegion.getV2();
        // Same corner mapping as the image coordinates, written to slots 3 and 4 of each vertex.
        bufferData[3] = left;
        bufferData[4] = top;
        bufferData[10] = left;
        bufferData[11] = bottom;
        bufferData[17] = right;
        bufferData[18] = top;
        bufferData[24] = right;
        bufferData[25] = bottom;
        this.setDirtyOnHardware();
    }

    @Override
    public void onUpdateVertices(ICenterAreaShape pShape) {
        final float[] bufferData = this.mBufferData;

        final float width = pShape.getWidth();
        final float height = pShape.getHeight();
        final float x = pShape.getTextureX();
        final float y = pShape.getTextureY();

        // The quad starts at the texture offset, not at zero; for offset (10, 20) and size 50 by
        // 30 the corners are (10, 20), (10, 50), (60, 20) and (60, 50).
        bufferData[0] = x;
        bufferData[1] = y;

        bufferData[7] = x;
        bufferData[8] = height + y;

        bufferData[14] = width + x;
        bufferData[15] = y;

        bufferData[21] = width + x;
        bufferData[22] = height + y;

        this.setDirtyOnHardware();
    }
}
