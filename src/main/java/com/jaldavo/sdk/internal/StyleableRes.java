package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleableRes {
    public static int[] ActionBar = R.styleable.ActionBar;
    public static int ActionBar_height = R.styleable.ActionBar_height;
    public static int[] GradientStrokeTextView = R.styleable.GradientStrokeTextView;
    public static int GradientStrokeTextView_gradientStrokeColor1 = R.styleable.GradientStrokeTextView_gradientStrokeColor1;
    public static int GradientStrokeTextView_gradientStrokeColor2 = R.styleable.GradientStrokeTextView_gradientStrokeColor2;
    public static int GradientStrokeTextView_gradientStrokeColor3 = R.styleable.GradientStrokeTextView_gradientStrokeColor3;
    public static int GradientStrokeTextView_gradientStrokeColor4 = R.styleable.GradientStrokeTextView_gradientStrokeColor4;
    public static int GradientStrokeTextView_shadowColor = R.styleable.GradientStrokeTextView_shadowColor;
    public static int GradientStrokeTextView_shadowDX = R.styleable.GradientStrokeTextView_shadowDX;
    public static int GradientStrokeTextView_shadowDY = R.styleable.GradientStrokeTextView_shadowDY;
    public static int GradientStrokeTextView_shadowRad = R.styleable.GradientStrokeTextView_shadowRad;
    public static int GradientStrokeTextView_strokeSize = R.styleable.GradientStrokeTextView_strokeSize;
    public static int GradientStrokeTextView_strokeTextColor = R.styleable.GradientStrokeTextView_strokeTextColor;
    public static int[] GradientTextView = R.styleable.GradientTextView;
    public static int GradientTextView_gradient = R.styleable.GradientTextView_gradient;
    public static int GradientTextView_gradient_type = R.styleable.GradientTextView_gradient_type;
}
