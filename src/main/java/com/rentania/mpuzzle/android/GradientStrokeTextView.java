/*
 * Draws text in up to three passes over the same paint: an optional blurred shadow, a fill
 * coloured by a vertical gradient shader, and an optional outline in the stroke colour. Styling
 * comes from XML attributes read once in init. The gradient shader is rebuilt in onSizeChanged
 * from the stored colour stops. Between passes, onDraw switches the paint's style, shadow, shader
 * and text colour. A drawing flag set around onDraw turns invalidate into a no-op while those
 * passes change the text colour.
 */
package com.rentania.mpuzzle.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.utils.ViewUtils;
import com.jaldavo.sdk.internal.StyleableRes;

public class GradientStrokeTextView extends AppCompatTextView {

    private LinearGradient gradientShader;

    private int[] gradientColors;
    private int strokeColor;
    private float strokeWidth;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;
    /**
     * True only while onDraw runs; invalidate reads it.
     */
    private boolean drawing;

    public GradientStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public GradientStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Only removes the given layout listener. The listener added in init calls this on the first
     * global layout, so it unregisters itself after a single callback.
     */
    protected void draw(final ViewTreeObserver.OnGlobalLayoutListener chicken) {
        getViewTreeObserver().removeGlobalOnLayoutListener(chicken);
    }

    protected void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.GradientStrokeTextView, 0, 0);
        int color1 = a.getColor(StyleableRes.GradientStrokeTextView_gradientStrokeColor1, Color.WHITE);
        int color2 = a.getColor(StyleableRes.GradientStrokeTextView_gradientStrokeColor2, Color.WHITE);
        int color3 = a.getColor(StyleableRes.GradientStrokeTextView_gradientStrokeColor3, Color.WHITE);
        int color4 = a.getColor(StyleableRes.GradientStrokeTextView_gradientStrokeColor4, Color.WHITE);
        strokeColor = a.getColor(StyleableRes.GradientStrokeTextView_strokeTextColor, Color.WHITE);
        // Read as a plain integer and passed through the one-argument setStrokeWidth, so it goes
        // through ViewUtils.dpToPx; the default is 1.
        int strokeSize = a.getInt(StyleableRes.GradientStrokeTextView_strokeSize, 1);
        setStrokeWidth(strokeSize);
        shadowColor = a.getColor(StyleableRes.GradientStrokeTextView_shadowColor, Color.WHITE);
        shadowRadius = a.getInt(StyleableRes.GradientStrokeTextView_shadowRad, 0);
        shadowDx = a.getInt(StyleableRes.GradientStrokeTextView_shadowDX, 0);
        shadowDy = a.getInt(StyleableRes.GradientStrokeTextView_shadowDY, 0);
        setTextColor(Color.WHITE);

        // Nine stops, spaced evenly because onSizeChanged passes null positions. color1 and color2
        // appear twice each, then color3 once in the middle, then back through color2 and color1,
        // ending with color4 twice at the bottom.
        gradientColors = new int[]{color1, color1, color2, color2, color3, color2, color1, color4, color4};
        a.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                draw(this);
            }
        });
    }

    @Override
    public void invalidate() {
        // Calling setTextColor inside onDraw requests a redraw. Dropping that request while
        // drawing keeps each frame from scheduling another one.
        if (drawing) {
            return;
        }

        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawing = true;
        Paint paint = getPaint();
        // This is the paint's shader on entry. The shadow pass draws with it, and the stroke pass
        // restores it so the outline is a flat colour rather than the gradient.
        Shader texf = paint.getShader();

        // draw shadow
        if (shadowRadius > 0) {
            canvas.save();

            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

            super.onDraw(canvas);

            paint.setShadowLayer(0, 0, 0, Color.BLACK);
            canvas.restore();
        }

        // draw text
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradientShader);
        super.onDraw(canvas);

        // draw stroke
        if (strokeWidth > 0) {
            paint.setShader(texf);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // TextView applies its current text colour to the paint when it draws, which is how
            // the outline gets strokeColor. The colour stays set after this call.
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }

        drawing = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient has one period per text line and repeats downward. For example, a view 120
        // px tall with 3 lines gives a 40 px period. A line count of 0 is treated as 1.
        int height = getHeight() / Math.max(getLineCount(), 1);
        gradientShader = new LinearGradient(0, 0, 0, height,
                gradientColors, null, Shader.TileMode.REPEAT);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = ViewUtils.dpToPx(width);
    }

    public void setStrokeWidth(int unit, float width) {
        this.strokeWidth = TypedValue.applyDimension(unit, width, getContext().getResources().getDisplayMetrics());
    }

}
