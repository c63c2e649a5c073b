// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.color;

/** An RGBA colour, each channel 0..1. */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);
    public static final int WHITE_ABGR_PACKED_INT = WHITE.getABGRPackedInt();
    public static final int YELLOW_ARGB_PACKED_INT = YELLOW.getARGBPackedInt();

    private float mRed;
    private float mGreen;
    private float mBlue;
    private float mAlpha;

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        set(pRed, pGreen, pBlue, pAlpha);
    }

    public Color(Color pColor) {
        this(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setRed(float pRed) {
        mRed = pRed;
    }

    public void setGreen(float pGreen) {
        mGreen = pGreen;
    }

    public void setBlue(float pBlue) {
        mBlue = pBlue;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public void set(float pRed, float pGreen, float pBlue) {
        set(pRed, pGreen, pBlue, mAlpha);
    }

    public void set(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public void set(Color pColor) {
        set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    private static int channel(float pValue) {
        return Math.round(Math.max(0f, Math.min(1f, pValue)) * 255f);
    }

    public int getABGRPackedInt() {
        return channel(mAlpha) << 24 | channel(mBlue) << 16 | channel(mGreen) << 8 | channel(mRed);
    }

    public int getARGBPackedInt() {
        return channel(mAlpha) << 24 | channel(mRed) << 16 | channel(mGreen) << 8 | channel(mBlue);
    }

    /** The ABGR packed int read as float bits, as vertex buffers store colours. */
    public float getABGRPackedFloat() {
        return Float.intBitsToFloat(getABGRPackedInt() & 0xFEFFFFFF);
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof Color)) {
            return false;
        }
        Color o = (Color) pOther;
        return mRed == o.mRed && mGreen == o.mGreen && mBlue == o.mBlue && mAlpha == o.mAlpha;
    }

    @Override
    public int hashCode() {
        return getARGBPackedInt();
    }

    @Override
    public String toString() {
        return "Color[" + mRed + ", " + mGreen + ", " + mBlue + ", " + mAlpha + "]";
    }
}
