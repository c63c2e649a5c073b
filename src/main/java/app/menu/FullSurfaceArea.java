/*
 * A scrollable scene that treats every point as inside it and scrolls only horizontally. It offers
 * touches to its child areas before falling back to the parent's scroll handling. A dominant
 * vertical drag is turned into horizontal scroll, and fling velocity on the Y axis is dropped.
 */
package app.menu;

import org.andengine.input.touch.TouchEvent;

import app.scene2.ScrollableScene;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FullSurfaceArea extends ScrollableScene {

    public FullSurfaceArea(float x, float y, float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height, vertexBufferObjectManager);
    }

    @Override
    protected boolean dispatchTouch(TouchEvent event) {
        // Consumes nothing through this hook; child areas are reached from onAreaTouched instead.
        return false;
    }

    @Override
    public boolean canHandleTouch(TouchEvent ev, float localX, float localY) {
        return this.contains(ev);
    }

    @Override
    public boolean contains(float x, float y) {
        // Every coordinate counts as inside, whatever the scene's position or size.
        return true;
    }

    @Override
    public boolean onAreaTouched(TouchEvent ev, float localX, float localY) {
        // Child areas get the event first; the scene's own handling runs only when none of them
        // consumes it.
        return dispatchTouchToAreas(ev, localX, localY)
                || super.onAreaTouched(ev, localX, localY);
    }

    @Override
    public boolean onDown(TouchEvent down, float lastX, float lastY) {
        if (!contains(down)) {
            return false;
        }
        return super.onDown(down, lastX, lastY);
    }

    @Override
    public boolean onFling(TouchEvent touchEventMove, TouchEvent touchEventUp, float VelocityX, float VelocityY) {
        // Y velocity is forced to 0, so a fling moves content only horizontally.
        return super.onFling(touchEventMove, touchEventUp, VelocityX, 0);
    }

    @Override
    public boolean onScroll(TouchEvent touchEventMove, TouchEvent touchEventUp, float distanceX, float distanceY) {
        // ignore movements below one unit on both axes
        if (Math.abs(distanceX) < 1f && Math.abs(distanceY) < 1f) {
            return false;
        }
        return super.onScroll(touchEventMove, touchEventUp, distanceX, distanceY);
    }

    @Override
    public void scrollBy(float distanceX, float distanceY, boolean animated) {
        // a mostly vertical drag scrolls horizontally by its vertical distance
        if (!animated && Math.abs(distanceY) > Math.abs(distanceX)) {
            distanceX = distanceY;
        }
        // Y always goes to the parent as 0. For example, a non-animated call with (2, -10) scrolls
        // X by -10, while the same call with animated true scrolls X by 2.
        super.scrollBy(distanceX, 0, animated);
    }
}
