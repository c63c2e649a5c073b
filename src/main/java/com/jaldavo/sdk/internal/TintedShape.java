/*
 * Named resource holding a color, a radius and x/y offsets; getColor returns the same Color3
 * instance on every call.
 */
package com.jaldavo.sdk.internal;

public class TintedShape extends NamedResource {
    final Color3 color = new Color3(0.9451f, 0.9451f, 0.0f, 1.0f);
    float radius;
    float offsetX;
    float offsetY;

    public TintedShape(String debugName) {
        super(debugName);
    }

    public Color3 getColor() {
        return color;
    }

    public void setRadius(float v) {
        radius = v;
    }

    public void setOffsetX(float v) {
        offsetX = v;
    }

    public void setOffsetY(float v) {
        offsetY = v;
    }
}
