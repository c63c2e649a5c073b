package com.rentania.mpuzzle.android.game.data.pieces;

public class PiecesConstants {	
	//Время одного клика в мсек. Если мышкой клик длится дольше, то это не клик
	public static final long TIME_SINGLE_TAP  = 250;
	
	/**
	 * Kept as long like TIME_SINGLE_TAP.
	 */
	public static final long LIMIT_TIME_SINGLE_TAP = 30;
	
	public static final long TIME_DISABLE_ROTATE_AFTER_MERGE = 2000;
}
