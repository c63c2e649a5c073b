/*
 * Non-instantiable holder of int event codes for dialog outcomes and requests.
 */
package com.rentania.mpuzzle.android.game.scene;

public final class DialogTypeEvent {

	public static final int EVENT_CLOSE = 1;

	public static final int EVENT_FINISH = 2;

	public static final int EVENT_NONE = 0;

	public static final int EVENT_RATE_IT = 256;
	public static final int EVENT_CONTINUE_GAME = 257;
	public static final int EVENT_NEW_GAME = 258;
	public static final int EVENT_REMOVE_PACKAGE = 259;
	public static final int EVENT_EXIT = 515;
	public static final int EVENT_CLOSE_WIN = 520;
	public static final int EVENT_PLAY_NEXT = 521;
	public static final int EVENT_START_TIMER = 516;
	public static final int EVENT_START_SINGLE = 517;
	public static final int EVENT_SHOW_BACKGROUNDS = 518;
	public static final int EVENT_CLOSE_SECTOR_HELP = 531;
	public static final int EVENT_CLOSE_SCROLL_HELP = 532;
	public static final int EVENT_HIDE_EXTEND_MENU = 530;
	
	
	/**
	 * These sums evaluate to 769 and 770, and EVENT_DOWNLOAD_AFTER_LAST_PUZZLE below evaluates to
	 * 1281, so none of them collide with the other codes.
	 */
	public static final int EVENT_OPEN_MARKET = 768+1;
	public static final int EVENT_DOWNLOAD_DEFAULT_PACKAGES = 768+2;
	
	public static final int EVENT_DOWNLOAD_AFTER_LAST_PUZZLE = 1024+256+1;

	public static final int EVENT_CHANGE_SECTOR = 1024;

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private DialogTypeEvent() {

	}

}
