/*
 * Fills a rectangle by repeating a texture region at its size times scale instead of stretching
 * it, and the alignment flags decide which sides get the cut-off partial tiles. The instance draw
 * multiplies this patch's color into the batch color for one call, restores the previous packed
 * color and delegates to the static draw. The static draw covers the area in five passes: left
 * partial column, bottom partial row, grid of whole tiles, top partial row, right partial column.
 * tint returns a configured copy, and the rotated draw throws.
 */
package patch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import layout.Align;
import render.Batch;
import render.TextureRegion;

public class TiledPatch extends BasePatch {
    /**
     * Multiplied into the batch color on each instance draw. It starts as opaque white, so by
     * default it leaves the batch color unchanged.
     */
    private final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    /**
     * Multiplies the region and texture sizes in the static draw, so 2 draws each tile twice as
     * large.
     */
    private float scale = 1.0F;
    private int align = 12;

    public TiledPatch() {
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The packed color is saved before tinting and put back afterwards, so the tint does not
        // carry into later draws on the same batch.
        float packedColor = batch.getPackedColor();
        batch.setColor(batch.getColor().mul(this.color));
        draw(batch, this.getRegion(), x, y, width, height, this.scale, this.align);
        batch.setPackedColor(packedColor);
    }

    public int getAlign() {
        return this.align;
    }

    public Color getColor() {
        return this.color;
    }

    public float getScale() {
        return this.scale;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public TiledPatch tint(Color tint) {
        // The copy comes from the copy constructor and then has its color, the four border sizes,
        // scale and align set explicitly. Its color is its own Color object, so the original's
        // color stays untouched.
        TiledPatch copy = new TiledPatch(this);
        copy.color.set(tint);
        copy.setLeftWidth(this.getLeftWidth());
        copy.setRightWidth(this.getRightWidth());
        copy.setTopHeight(this.getTopHeight());
        copy.setBottomHeight(this.getBottomHeight());
        copy.setScale(this.scale);
        copy.setAlign(this.align);
        return copy;
    }

    public TiledPatch(TextureRegion region) {
        super(region);
    }

    public static void draw(Batch batch, TextureRegion region, float x, float y, float width, float height, float scale, int align) {
        // The texture sizes are scaled like the region, so a scaled length divided by textureWidth
        // or textureHeight is still a fraction of UV space.
        float regionWidth = region.getRegionWidth() * scale;
        float regionHeight = region.getRegionHeight() * scale;
        Texture texture = region.getTexture();
        float textureWidth = texture.getWidth() * scale;
        float textureHeight = texture.getHeight() * scale;
        float u = region.getU();
        float v = region.getV();
        float u2 = region.getU2();
        float v2 = region.getV2();
        // tiledWidth counts tiles across, including a fractional one. Its floor is the number of
        // full tiles before alignment adjusts it.
        float tiledWidth = width / regionWidth;
        int tiledWidthInt = (int) tiledWidth;
        float leftoverWidth;
        float replacementRightEdge;
        // Left alignment puts the whole remainder in the right partial column (leftoverWidth).
        // Right alignment puts it in the left partial column, whose width is held in
        // replacementRightEdge.
        if (Align.isLeft(align)) {
            leftoverWidth = width - tiledWidthInt * regionWidth;
            replacementRightEdge = 0.0F;
        } else if (Align.isRight(align)) {
            replacementRightEdge = width - tiledWidthInt * regionWidth;
            leftoverWidth = 0.0F;
        } else {
            // When centered, an even count drops one tile so an odd count remains and the
            // remainder splits equally. Example: width 130 with regionWidth 30 gives 4 full tiles,
            // reduced to 3, leaving 40, so 20 goes on each side. Width 100 gives 3 tiles and
            // leaves 10, so 5 goes on each side. With no full tile both sides are 0, and a single
            // cropped tile fills the width later.
            if (tiledWidthInt != 0) {
                if (tiledWidthInt % 2 != 1) {
                    --tiledWidthInt;
                }

                replacementRightEdge = (width - tiledWidthInt * regionWidth) * 0.5F;
            } else {
                replacementRightEdge = 0.0F;
            }

            leftoverWidth = replacementRightEdge;
        }

        float tiledHeight = height / regionHeight;
        int tiledHeightInt = (int) tiledHeight;
        float leftoverHeight;
        float replacementTopEdge;
        // Vertically, leftoverHeight is the partial row drawn at y, the bottom, and
        // replacementTopEdge is the partial row at the top. Top alignment therefore leaves the cut
        // row at the bottom, bottom alignment leaves it at the top, and centering mirrors the
        // horizontal case.
        if (Align.isTop(align)) {
            leftoverHeight = height - tiledHeightInt * regionHeight;
            replacementTopEdge = 0.0F;
        } else if (Align.isBottom(align)) {
            replacementTopEdge = height - tiledHeightInt * regionHeight;
            leftoverHeight = 0.0F;
        } else {
            if (tiledHeightInt != 0) {
                if (tiledHeightInt % 2 != 1) {
                    --tiledHeightInt;
                }

                leftoverHeight = (height - tiledHeightInt * regionHeight) * 0.5F;
            } else {
                leftoverHeight = 0.0F;
            }

            replacementTopEdge = leftoverHeight;
        }

        // Left column of partial tiles
        float drawY;
        if (replacementRightEdge > 0.0F) {
            // The left column takes the U band at the u2 end of the region, replacementRightEdge /
            // textureWidth wide, so it shows the part of the region that adjoins the first full
            // tile when tiles repeat.
            float replacementWidth = u2 - replacementRightEdge / textureWidth;
            if (leftoverHeight > 0.0F) {
                batch.draw(texture, x, y, replacementRightEdge, leftoverHeight, replacementWidth, v + leftoverHeight / textureHeight, u2, v);
                drawY = y + leftoverHeight;
            } else {
                drawY = y;
            }

            if (tiledHeightInt == 0 && Align.isCenterVertical(align)) {
                // When no full row fits and the area is centered vertically, the V range is
                // trimmed by offset at both ends. Example: height 15 with regionHeight 30 gives
                // tiledHeight 0.5, so offset is a quarter of the V span and the middle half of the
                // region is drawn 15 tall, its scaled native height.
                float offset = (v2 - v) * 0.5F * (1.0F - tiledHeight);
                batch.draw(texture, x, drawY, replacementRightEdge, height, replacementWidth, v2 - offset, u2, v + offset);
                drawY += height;
            } else {
                for (int row = 0; row < tiledHeightInt; ++row) {
                    batch.draw(texture, x, drawY, replacementRightEdge, regionHeight, replacementWidth, v2, u2, v);
                    drawY += regionHeight;
                }
            }

            if (replacementTopEdge > 0.0F) {
                batch.draw(texture, x, drawY, replacementRightEdge, replacementTopEdge, replacementWidth, v2, u2, v2 - replacementTopEdge / textureHeight);
            }
        } else {
            drawY = y;
        }

        // Bottom row of partial tiles
        if (leftoverHeight > 0.0F) {
            // The bottom row starts to the right of the left column and uses the V band at the
            // region's v end, leftoverHeight tall.
            float bottomX = x + replacementRightEdge;
            float bottomV = v + leftoverHeight / textureHeight;
            if (tiledWidthInt == 0 && Align.isCenterHorizontal(align)) {
                float offset = (u2 - u) * 0.5F * (1.0F - tiledWidth);
                batch.draw(texture, bottomX, y, width, leftoverHeight, u + offset, bottomV, u2 - offset, v);
            } else {
                for (int column = 0; column < tiledWidthInt; ++column) {
                    batch.draw(texture, bottomX, y, regionWidth, leftoverHeight, u, bottomV, u2, v);
                    bottomX += regionWidth;
                }
            }

            drawY = y;
        }

        // Full tiles; a single cropped tile when centered and smaller than the region
        float startX = x + replacementRightEdge;
        float tileU;
        float tileU2;
        float tileWidth;
        int columns;
        // When centered horizontally with no full tile, one column exactly width wide is drawn,
        // cropping (1 - tiledWidth) / 2 of the U span from each side. Otherwise tiledWidthInt
        // columns of full region width are drawn.
        if (tiledWidthInt == 0 && Align.isCenterHorizontal(align)) {
            float offset = (u2 - u) * 0.5F * (1.0F - tiledWidth);
            tileU2 = u2 - offset;
            tileWidth = width;
            tileU = u + offset;
            columns = 1;
        } else {
            tileWidth = regionWidth;
            tileU = u;
            tileU2 = u2;
            columns = tiledWidthInt;
        }

        float tileV;
        float tileV2;
        float tileHeight;
        int rows;
        // This is the vertical counterpart. As in every full-height draw here, the v2-side
        // coordinate is passed first and the v-side one second.
        if (tiledHeightInt == 0 && Align.isCenterVertical(align)) {
            float offset = (v2 - v) * 0.5F * (1.0F - tiledHeight);
            tileV2 = v + offset;
            tileHeight = height;
            tileV = v2 - offset;
            rows = 1;
        } else {
            rows = tiledHeightInt;
            tileHeight = regionHeight;
            tileV = v2;
            tileV2 = v;
        }

        float drawX = startX;
        for (int column = 0; column < columns; ++column) {
            // Each column restarts just above the bottom partial row. After the loops, drawY is
            // the top of the grid, where the top row is drawn, and drawX is the grid's right edge.
            drawY = y + leftoverHeight;
            for (int row = 0; row < rows; ++row) {
                batch.draw(texture, drawX, drawY, tileWidth, tileHeight, tileU, tileV, tileU2, tileV2);
                drawY += tileHeight;
            }

            drawX += tileWidth;
        }

        // Top row of partial tiles
        if (replacementTopEdge > 0.0F) {
            // The top row uses the V band at the region's v2 end, replacementTopEdge tall.
            float topV = v2 - replacementTopEdge / textureHeight;
            if (tiledWidthInt == 0 && Align.isCenterHorizontal(align)) {
                float offset = (u2 - u) * 0.5F * (1.0F - tiledWidth);
                batch.draw(texture, startX, drawY, width, replacementTopEdge, u + offset, v2, u2 - offset, topV);
                // drawX moves to the right edge of the strip so the right column starts there.
                drawX = startX + width;
            } else {
                for (int column = 0; column < tiledWidthInt; ++column) {
                    batch.draw(texture, startX, drawY, regionWidth, replacementTopEdge, u, v2, u2, topV);
                    startX += regionWidth;
                }

                drawX = startX;
            }
        }

        // Right column of partial tiles
        if (leftoverWidth > 0.0F) {
            // The right column takes the U band at the u end of the region. It walks up from y,
            // reused here as the row cursor, through the same bottom, middle and top pieces as the
            // left column.
            float rightU2 = u + leftoverWidth / textureWidth;
            if (leftoverHeight > 0.0F) {
                batch.draw(texture, drawX, y, leftoverWidth, leftoverHeight, u, v + leftoverHeight / textureHeight, rightU2, v);
                y += leftoverHeight;
            }

            if (tiledHeightInt == 0 && Align.isCenterVertical(align)) {
                float offset = (v2 - v) * 0.5F * (1.0F - tiledHeight);
                batch.draw(texture, drawX, y, leftoverWidth, height, u, v2 - offset, rightU2, v + offset);
                y += height;
            } else {
                for (int row = 0; row < tiledHeightInt; ++row) {
                    batch.draw(texture, drawX, y, leftoverWidth, regionHeight, u, v2, rightU2, v);
                    y += regionHeight;
                }
            }

            if (replacementTopEdge > 0.0F) {
                batch.draw(texture, drawX, y, leftoverWidth, replacementTopEdge, u, v2, rightU2, v2 - replacementTopEdge / textureHeight);
            }
        }

    }

    public TiledPatch(BasePatch patch) {
        super(patch);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // Transformed drawing is not implemented and every call throws, so callers must use the
        // five-argument draw.
        throw new UnsupportedOperationException();
    }
}
