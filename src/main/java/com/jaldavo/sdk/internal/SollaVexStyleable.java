package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class SollaVexStyleable {
    public static int[] SollaVexProgressBar = R.styleable.SollaVexProgressBar;
    public static int SollaVexProgressBar_depColorEnd = R.styleable.SollaVexProgressBar_depColorEnd;
    public static int SollaVexProgressBar_depColorStart = R.styleable.SollaVexProgressBar_depColorStart;
    public static int SollaVexProgressBar_depProgress = R.styleable.SollaVexProgressBar_depProgress;
    public static int SollaVexProgressBar_depStrokeWidth = R.styleable.SollaVexProgressBar_depStrokeWidth;
}
