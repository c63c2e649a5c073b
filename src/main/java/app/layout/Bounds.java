/*
 * Holds a mutable rectangle in doubles, built empty, from explicit position and size, or from the
 * bounding box of a Spine skeleton.
 */
package app.layout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Skeleton;

public class Bounds {
    private double height;
    private double width;
    private double x;
    private double y;

    public Bounds() {
        this.x = 0.0;
        this.y = 0.0;
        this.width = 0.0;
        this.height = 0.0;
    }

    public double getHeight() {
        return this.height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Skeleton.getBounds writes the lower corner into its first vector and the width and height
     * into its second, using the FloatArray as scratch space. So m_max holds the size and is
     * stored directly as width and height. The box covers the skeleton's current pose.
     */
    public Bounds(Skeleton game) {
        Vector2 m_min = new Vector2(0.0f, 0.0f);
        Vector2 m_max = new Vector2(0.0f, 0.0f);
        game.getBounds(m_min, m_max, new FloatArray());
        this.x = (double) m_min.x;
        this.y = (double) m_min.y;
        this.width = (double) m_max.x;
        this.height = (double) m_max.y;
    }
}
