/*
 * Text view that takes a font and a rotation angle from its XML attributes and draws its text
 * rotated about the view's center. It can also turn on uniform auto-sizing. With the autosize
 * attribute set, the upper bound is the text size at the first update or the last size passed to
 * setTextSize, and the lower bound is 10dp. The configuration is reapplied after every size or
 * text change. Constructors call applyAttributes before updateAutoSize because the autoSize flag
 * is read there.
 */
package com.rentania.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.mpuzzle.android.TypefaceStyleables;

public class TypefaceTextView extends AppCompatTextView {

    /**
     * Degrees, from index 1 of the TypefaceView styleable; 0 means no canvas rotation.
     */
    private float rotation;
    private boolean autoSize = false;
    /**
     * Zero until first needed; after that it holds the pixel upper bound for auto-sizing.
     */
    private float maxTextSize;

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
        updateAutoSize();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        updateAutoSize();
    }

    public TypefaceTextView(Context context) {
        super(context);
        // A view built in code has no attributes, so autoSize stays false and updateAutoSize does
        // nothing.
        applyAttributes(null);
        updateAutoSize();
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, TypefaceStyleables.TypefaceView);
        String fontName = a.getString(0);
        rotation = a.getFloat(1, 0);
        if (fontName != null) {
            setTypeface(TypefaceCache.get(getContext(), fontName));
        }
        a.recycle();

        // Only reached with attributes outside edit mode, so previews never auto-size.
        applyAutoSizeAttributes(attrs);
    }

    private void applyAutoSizeAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, TypefaceStyleables.TypefaceTextView);
        // Falls back to the current value, false.
        autoSize = a.getBoolean(0, autoSize);
        a.recycle();
    }


    // sets TypeFace from resources (id string in xml)
    public void setTypeFace(int resourceId) {
        // The string resource holds the font name that is looked up in TypefaceCache.
        String fontName = getResources().getString(resourceId);
        setTypeface(TypefaceCache.get(getContext(), fontName));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Unrotated text takes the plain path without a save and restore.
        if(rotation == 0) {
            super.onDraw(canvas);
            return;
        }

        // Save and restore keep the rotation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        // Integer division gives the pivot in whole pixels, so a width of 101 pivots at 50.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void updateAutoSize()
    {
        if(!autoSize)
            return;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // The text size before auto-sizing (or the last one set) is the upper bound, with 10dp
        // minimum and 1dp steps. At density 2 that is 20px and 2px, so text of 20px or less is
        // not auto-sized.
        if(maxTextSize == 0)
            maxTextSize = getTextSize();
        // Truncated to whole pixels, so 20.5px becomes 20.
        int maxSize = (int)maxTextSize;
        int minSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        int step = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);

        // If the bound is not above the minimum, the existing auto-size configuration is left as
        // it is.
        if(minSize < maxSize) {
            setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the stored maxTextSize rather than the current text size, which auto-sizing may
        // already have shrunk.
        updateAutoSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text edits also re-run the configuration, again bounded by the stored maximum.
        updateAutoSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Converted to pixels so it can be compared with minSize; 30sp at a scaled density of 2
        // gives 60px.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        updateAutoSize();
    }
}
