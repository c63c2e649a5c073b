/*
 * Fills its text with a vertical colour gradient taken from an integer-array resource, falling
 * back to plain white. The gradient either repeats once per text line (LINE, the default) or spans
 * the whole view height (SOLID). The shader is rebuilt and set on the paint whenever the view
 * changes size.
 */
package com.rentania.mpuzzle.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavo.sdk.internal.StyleableRes;

public class GradientTextView extends AppCompatTextView {

    private enum GradientType {
        LINE(0),
        SOLID(1);

        private int id;

        GradientType(int id) {
            this.id = id;
        }

        /**
         * Returns null for any id other than 0 or 1, so callers keep the type they already have.
         */
        static GradientType fromId(int id) {
            return findById(id);
        }

        @Nullable
        private static GradientType findById(int id) {
            for (GradientType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }

            return null;
        }

    }

    private GradientType gradientType = GradientType.LINE;
    private int[] gradientColors;

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private int getGradientHeight() {
        int height = getHeight();
        if (gradientType == GradientType.LINE) {
            // For example, 100 px with 4 lines gives a 25 px period under LINE, while SOLID keeps
            // 100 px. Zero lines count as one.
            height = height / Math.max(getLineCount(), 1);
        }

        return height;
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.GradientTextView, 0, 0);
        int gradientRes = a.getResourceId(StyleableRes.GradientTextView_gradient, 0);
        if (gradientRes != 0) {
            gradientColors = a.getResources().getIntArray(gradientRes);
        } else {
            gradientColors = new int[]{Color.WHITE, Color.WHITE};
        }

        // The default of -1 matches no type, so when the attribute is absent LINE stays in place.
        GradientType type = GradientType.fromId(a.getInt(StyleableRes.GradientTextView_gradient_type, -1));
        if (type != null) {
            gradientType = type;
        }

        a.recycle();
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int height = getGradientHeight();
        Shader gradient = new LinearGradient(0, 0, 0, height,
                gradientColors, null, Shader.TileMode.REPEAT);
        getPaint().setShader(gradient);
    }

}
