// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.shape;

/** A shape with a width and height. */
public interface IAreaShape extends IShape {
    float getWidth();

    float getHeight();

    float getWidthScaled();

    float getHeightScaled();

    void setWidth(float pWidth);

    void setHeight(float pHeight);

    void setSize(float pWidth, float pHeight);
}
