// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Wrapping, wrap width, alignment and extra line spacing (leading) of a text. */
public class TextOptions {
    AutoWrap mAutoWrap;
    float mAutoWrapWidth;
    float mLeading;
    HorizontalAlign mHorizontalAlign;

    public TextOptions() {
        this(AutoWrap.NONE, 0, HorizontalAlign.LEFT, 0);
    }

    public TextOptions(HorizontalAlign pHorizontalAlign) {
        this(AutoWrap.NONE, 0, pHorizontalAlign, 0);
    }

    public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth) {
        this(pAutoWrap, pAutoWrapWidth, HorizontalAlign.LEFT, 0);
    }

    public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign) {
        this(pAutoWrap, pAutoWrapWidth, pHorizontalAlign, 0);
    }

    public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign, float pLeading) {
        mAutoWrap = pAutoWrap;
        mAutoWrapWidth = pAutoWrapWidth;
        mHorizontalAlign = pHorizontalAlign;
        mLeading = pLeading;
    }

    public AutoWrap getAutoWrap() {
        return mAutoWrap;
    }

    public void setAutoWrap(AutoWrap pAutoWrap) {
        mAutoWrap = pAutoWrap;
    }

    public float getAutoWrapWidth() {
        return mAutoWrapWidth;
    }

    public void setAutoWrapWidth(float pAutoWrapWidth) {
        mAutoWrapWidth = pAutoWrapWidth;
    }

    public float getLeading() {
        return mLeading;
    }

    public void setLeading(float pLeading) {
        mLeading = pLeading;
    }

    public HorizontalAlign getHorizontalAlign() {
        return mHorizontalAlign;
    }

    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }
}
