/*
 * Keeps the interleaved vertex data for one masked quad in the inherited mBufferData and rewrites
 * only the slice that an update concerns: positions, packed color, mask UVs or image UVs. Each
 * writing path ends with setDirtyOnHardware, so the changed array is sent to the GPU on the next
 * bind. Vertices sit at offsets 0, 7, 14 and 21 in the order left-top, left-bottom, right-top,
 * right-bottom. Every method writes them in that same order.
 */
package app.game.sprite;

import app.game.board.PieceView;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

// Each of the four vertices takes 7 floats: x, y, packed color, mask u, mask v, image u, image v.
public class MaskedSpriteVertexBuffer extends HighPerformanceVertexBufferObject implements SpriteVertexBuffer {
    /**
     * Writes reach index 27, so pCapacity must be at least 28 floats.
     */
    public MaskedSpriteVertexBuffer(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity, DrawType pUsage, boolean pManaged, VertexBufferObjectAttributes pSpriteBatchVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pUsage, pManaged, pSpriteBatchVertexBufferObjectAttributes);
    }

    /**
     * t0 and t1 are the mask u for the left and right columns, and t2 and t3 the v for the top and
     * bottom rows. A horizontal flip swaps the u pair and a vertical flip swaps the v pair. For a
     * region with u from 0.25 to 0.5 flipped only horizontally, the left vertices get 0.5 and the
     * right ones 0.25.
     */
    private void setMaskTextureCoordinates(PieceView pieceView) {
        float t0, t1, t2, t3;
        final float[] bufferData = mBufferData;
        final ITextureRegion maskTextureRegion = pieceView.getMaskTextureRegion();
        if (pieceView.isFlippedVertical()) {
            if (pieceView.isFlippedHorizontal()) {
                t0 = maskTextureRegion.getU2();
                t1 = maskTextureRegion.getU();
                t2 = maskTextureRegion.getV2();
                t3 = maskTextureRegion.getV();
            } else {
                t0 = maskTextureRegion.getU();
                t1 = maskTextureRegion.getU2();
                t2 = maskTextureRegion.getV2();
                t3 = maskTextureRegion.getV();
            }
        } else if (pieceView.isFlippedHorizontal()) {
            t0 = maskTextureRegion.getU2();
            t1 = maskTextureRegion.getU();
            t2 = maskTextureRegion.getV();
            t3 = maskTextureRegion.getV2();
        } else {
            t0 = maskTextureRegion.getU();
            t1 = maskTextureRegion.getU2();
            t2 = maskTextureRegion.getV();
            t3 = maskTextureRegion.getV2();
        }
        bufferData[3] = t0;
        bufferData[4] = t2;
        bufferData[10] = t0;
        bufferData[11] = t3;
        bufferData[17] = t1;
        bufferData[18] = t2;
        bufferData[24] = t1;
        bufferData[25] = t3;
    }

    /**
     * With no mask region, the mask spans the whole 0 to 1 range unflipped, whatever the piece's
     * flip flags say.
     */
    private void resetMaskTextureCoordinates() {
        final float[] bufferData = mBufferData;
        bufferData[3] = 0;
        bufferData[4] = 0;
        bufferData[10] = 0;
        bufferData[11] = 1;
        bufferData[17] = 1;
        bufferData[18] = 0;
        bufferData[24] = 1;
        bufferData[25] = 1;
    }

    @Override
    public void onUpdateColor(final Shape colorable) {
        // The same packed color goes to offset 2 of all four vertices, so the quad is tinted
        // evenly.
        final float packedColor = colorable.getColor().getABGRPackedFloat();

        final float[] bufferData = mBufferData;
        bufferData[2] = packedColor;
        bufferData[9] = packedColor;
        bufferData[16] = packedColor;
        bufferData[23] = packedColor;

        setDirtyOnHardware();
    }

    @Override
    public void onUpdateImageTextureCoordinates(PieceView pieceView) {
        final ITextureRegion textureRegion = pieceView.getImageTextureRegion();
        // A missing image region leaves the old image coordinates in place and does not mark the
        // buffer dirty; unlike the mask, no flip is applied to the image.
        if (textureRegion == null) {
            return;
        }

        final float u = textureRegion.getU();
        final float u2 = textureRegion.getU2();
        final float v = textureRegion.getV();
        final float v2 = textureRegion.getV2();

        final float[] bufferData = mBufferData;
        bufferData[5] = u;
        bufferData[6] = v;
        bufferData[12] = u;
        bufferData[13] = v2;
        bufferData[19] = u2;
        bufferData[20] = v;
        bufferData[26] = u2;
        bufferData[27] = v2;

        setDirtyOnHardware();
    }

    @Override
    public void onUpdateMaskTextureCoordinates(PieceView pieceView) {
        if (pieceView.getMaskTextureRegion() != null) {
            setMaskTextureCoordinates(pieceView);
        } else {
            resetMaskTextureCoordinates();
        }

        setDirtyOnHardware();
    }

    @Override
    public void onUpdateVertices(SpriteEntity sprite) {
        // The edges come from getTextureX and getTextureY, not getX and getY; with textureX 10 and
        // width 50, left is 10 and right is 60.
        final float left = sprite.getTextureX();
        final float right = left + sprite.getWidth();
        final float top = sprite.getTextureY();
        final float bottom = top + sprite.getHeight();

        final float[] bufferData = this.mBufferData;
        bufferData[0] = left;
        bufferData[1] = top;
        bufferData[7] = left;
        bufferData[8] = bottom;
        bufferData[14] = right;
        bufferData[15] = top;
        bufferData[21] = right;
        bufferData[22] = bottom;
        setDirtyOnHardware();
    }
}
