/*
 * Mutable layout description for a control: an anchor that defaults to "bottom", width and height,
 * four margins, a superview name, a layout direction and an optional visibility that stays null
 * when unset.
 */
package com.vallania.sdk.base.common.util;

public final class ControlStyle {
    public String anchor = "bottom";

    public ArrowPosition width;

    public ArrowPosition height;

    public int marginLeft;

    public int marginRight;

    public int marginBottom;

    public int marginTop;

    public String superview;

    public int layoutDirection = 0;

    public Integer visibility;

    /**
     * Shallow copy: width and height still refer to the same ArrowPosition objects, so changing
     * one of them through the copy also changes the original.
     */
    public final ControlStyle copy() {
        ControlStyle c = new ControlStyle();
        c.anchor = this.anchor;
        c.width = this.width;
        c.height = this.height;
        c.marginLeft = this.marginLeft;
        c.marginRight = this.marginRight;
        c.marginBottom = this.marginBottom;
        c.marginTop = this.marginTop;
        c.superview = this.superview;
        c.layoutDirection = this.layoutDirection;
        c.visibility = this.visibility;
        return c;
    }

    @Override
    public final String toString() {
        // Margins print in the order left, top, right, bottom, not in field order.
        return "ControlStyle{" +
                "anchor='" + anchor + '\'' +
                ", w=" + width +
                ", h=" + height +
                ", margin=[" + marginLeft + "," + marginTop + "," + marginRight + "," + marginBottom + "]" +
                ", superview='" + superview + '\'' +
                ", ltr=" + layoutDirection +
                ", visibility=" + visibility +
                '}';
    }
}
