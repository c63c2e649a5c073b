/*
 * Carries four text layout settings: wrap mode, wrap width, horizontal alignment and leading. Each
 * shorter constructor fills in defaults for the settings it omits and delegates to the
 * four-argument constructor. The getters and setters each read or replace a single field.
 */
package app.layout2;

import org.andengine.util.HorizontalAlign;

public class TextStyle {

    /**
     * These fields are package-private, so any class in app.layout2 can change them directly
     * without going through the setters.
     */
    float leading;
    AutoWrapMode autoWrap;
    float autoWrapWidth;
    HorizontalAlign horizontalAlign;

    /**
     * Defaults are no wrapping, a wrap width of 0, left alignment and a leading of 0.
     */
    public TextStyle() {
        this(AutoWrapMode.NONE, 0, HorizontalAlign.LEFT, 0f);
    }

    public TextStyle(HorizontalAlign horizontalAlign) {
        this(AutoWrapMode.NONE, 0, horizontalAlign, 0f);
    }

    public TextStyle(AutoWrapMode autoWrap, float autoWrapWidth) {
        this(autoWrap, autoWrapWidth, HorizontalAlign.LEFT, 0f);
    }

    public TextStyle(AutoWrapMode autoWrap, float autoWrapWidth, HorizontalAlign horizontalAlign) {
        this(autoWrap, autoWrapWidth, horizontalAlign, 0f);
    }

    /**
     * Values are stored as given: null modes or alignments, and any width or leading including
     * negatives, are accepted.
     */
    public TextStyle(AutoWrapMode autoWrap, float autoWrapWidth, HorizontalAlign horizontalAlign, float leading) {
        this.autoWrap = autoWrap;
        this.autoWrapWidth = autoWrapWidth;
        this.horizontalAlign = horizontalAlign;
        this.leading = leading;
    }

    public AutoWrapMode getAutoWrap() {
        return autoWrap;
    }

    public float getAutoWrapWidth() {
        return autoWrapWidth;
    }

    public HorizontalAlign getHorizontalAlign() {
        return horizontalAlign;
    }

    public float getLeading() {
        return leading;
    }

    public void setAutoWrap(AutoWrapMode autoWrap) {
        this.autoWrap = autoWrap;
    }

    public void setAutoWrapWidth(float autoWrapWidth) {
        this.autoWrapWidth = autoWrapWidth;
    }

    public void setHorizontalAlign(HorizontalAlign horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public void setLeading(float leading) {
        this.leading = leading;
    }
}
