/*
 * Timing limits; the first two are compared with millisecond clock differences in PiecesGroup.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

public class PiecesConstants {
	public static final long TIME_SINGLE_TAP = 250;
	public static final long LIMIT_TIME_SINGLE_TAP = 30;
	public static final long TIME_DISABLE_ROTATE_AFTER_MERGE = 2000;

}
