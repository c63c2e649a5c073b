package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Styleable {
    public static int[] SwipeRatingBar = R.styleable.SwipeRatingBar;
    public static int SwipeRatingBar_itemDrawable = R.styleable.SwipeRatingBar_itemDrawable;
    public static int SwipeRatingBar_itemEmptyDrawable = R.styleable.SwipeRatingBar_itemEmptyDrawable;
    public static int SwipeRatingBar_maxRating = R.styleable.SwipeRatingBar_maxRating;
    public static int SwipeRatingBar_minRating = R.styleable.SwipeRatingBar_minRating;
    public static int SwipeRatingBar_rating = R.styleable.SwipeRatingBar_rating;
    public static int[] TableView = R.styleable.TableView;
    public static int TableView_columns = R.styleable.TableView_columns;
    public static int TableView_itemWidth = R.styleable.TableView_itemWidth;
    public static int TableView_rows = R.styleable.TableView_rows;
    public static int[] TimerTextView = R.styleable.TimerTextView;
    public static int TimerTextView_accuracy = R.styleable.TimerTextView_accuracy;
    public static int TimerTextView_currentTimeType = R.styleable.TimerTextView_currentTimeType;
    public static int TimerTextView_needClickFade = R.styleable.TimerTextView_needClickFade;
}
