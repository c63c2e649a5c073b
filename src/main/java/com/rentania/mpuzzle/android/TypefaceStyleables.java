package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.gp.R;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class TypefaceStyleables {
    /** Index 0: autoSize, a boolean. */
    public static int[] TypefaceTextView = { R.attr.autoSize };
    public static int[] TypefaceView = R.styleable.TypefaceView;
}
