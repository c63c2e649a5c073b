/*
 * Holds red, green, blue, alpha, depth and stencil bit sizes plus a double-buffer flag, and checks
 * the color sizes against two fixed layouts; the defaults are 8-bit red, green and blue with zero
 * alpha, depth and stencil.
 */
package com.jaldavo.sdk.internal;

public class EglConfigAttributes {

    private int redSize = 8;
    private int greenSize = 8;
    private int blueSize = 8;
    private int alphaSize = 0;
    private int depthSize = 0;
    private int stencilSize = 0;
    private boolean doubleBuffered;

    public int getAlphaSize() {
        return alphaSize;
    }

    public int getBlueSize() {
        return blueSize;
    }

    public int getDepthSize() {
        return depthSize;
    }

    public int getGreenSize() {
        return greenSize;
    }

    public int getRedSize() {
        return redSize;
    }

    public int getStencilSize() {
        return stencilSize;
    }

    public boolean isDoubleBuffered() {
        return doubleBuffered;
    }

    /**
     * Depth and stencil play no part; only 5/6/5 color with zero alpha matches, so the defaults
     * fail.
     */
    public boolean isRgb565() {
        return redSize == 5 && greenSize == 6
                && blueSize == 5 && alphaSize == 0;
    }

    /**
     * Needs alpha 8 as well, so the default alpha of 0 makes this false.
     */
    public boolean isRgba8888() {
        return redSize == 8 && greenSize == 8
               && blueSize == 8 && alphaSize == 8;
    }

}
