/*
 * Nine anchor points on a three-by-three grid, each stored as x and y factors of -1, 0 or 1, with
 * negatives meaning left or top.
 */
package app.layout;

public enum Anchor {
    TOP_LEFT(-1.0f, -1.0f),
    TOP_CENTER(0.0f, -1.0f),
    TOP_RIGHT(1.0f, -1.0f),
    CENTER_LEFT(-1.0f, 0.0f),
    CENTER(0.0f, 0.0f),
    CENTER_RIGHT(1.0f, 0.0f),
    BOTTOM_LEFT(-1.0f, 1.0f),
    BOTTOM_CENTER(0.0f, 1.0f),
    BOTTOM_RIGHT(1.0f, 1.0f);
    
    private final float x;
    private final float y;

    private Anchor(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }
}
