package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.gp.R;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleableRes {
    public static int[] BraneDorCardView = R.styleable.BraneDorCardView;
    public static int BraneDorCardView_imageWidth = R.styleable.BraneDorCardView_imageWidth;
    public static int BraneDorCardView_purchase_type = R.styleable.BraneDorCardView_purchase_type;
    public static int[] TimerView = R.styleable.TimerView;
    public static int TimerView_daysCountTextSize = R.styleable.TimerView_daysCountTextSize;
    public static int TimerView_daysTextSize = R.styleable.TimerView_daysTextSize;
    public static int TimerView_numericLabelsTextSize = R.styleable.TimerView_numericLabelsTextSize;
    public static int TimerView_textLabelsTextSize = R.styleable.TimerView_textLabelsTextSize;
}
