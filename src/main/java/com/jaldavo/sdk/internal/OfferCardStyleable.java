package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class OfferCardStyleable {
    public static int[] BraneDorCardView = R.styleable.BraneDorCardView;
    public static int BraneDorCardView_imageWidth = R.styleable.BraneDorCardView_imageWidth;
    public static int BraneDorCardView_purchase_type = R.styleable.BraneDorCardView_purchase_type;
}
