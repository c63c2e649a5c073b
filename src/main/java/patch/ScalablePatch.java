/*
 * Narrows PatchDrawable to a patch that also offers a transformed draw with origin, per-axis scale
 * and rotation. The other members only restate the inherited border-size, minimum-size and draw
 * contracts.
 */
package patch;

import render.Batch;

public interface ScalablePatch extends PatchDrawable {
    @Override
    float getBottomHeight();

    @Override
    float getLeftWidth();

    @Override
    float getMinHeight();

    @Override
    float getMinWidth();

    @Override
    float getRightWidth();

    @Override
    float getTopHeight();

    @Override
    void draw(Batch batch, float x, float y, float width, float height);

    /**
     * Adds origin, per-axis scale and rotation to the plain draw's position and size.
     */
    void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    @Override
    void setBottomHeight(float height);

    @Override
    void setLeftWidth(float width);

    @Override
    void setMinHeight(float height);

    @Override
    void setMinWidth(float width);

    @Override
    void setRightWidth(float width);

    @Override
    void setTopHeight(float height);
}
