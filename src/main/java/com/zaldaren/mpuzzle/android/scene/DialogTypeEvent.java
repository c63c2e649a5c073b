package com.zaldaren.mpuzzle.android.scene;

/**
 * Integer event codes. The high byte groups related events: 0x01xx dialog choices, 0x02xx game and
 * finish, 0x03xx market and downloads, 0x05xx after the last puzzle. Values must stay distinct.
 */
public final class DialogTypeEvent {

	private DialogTypeEvent() {
	}

	public static final int EVENT_NONE = 0;
	public static final int EVENT_CLOSE = 1;
	public static final int EVENT_FINISH = 2;

	public static final int EVENT_RATE_IT = 0x0100;

	public static final int EVENT_CONTINUE_GAME = 0x0101;
	public static final int EVENT_NEW_GAME = 0x0102;
	public static final int EVENT_REMOVE_PACKAGE = 0x0103;

	public static final int EVENT_OPEN_MARKET = 0x0301;
	public static final int EVENT_DOWNLOAD_DEFAULT_PACKAGES = 0x0302;

	public static final int EVENT_RESET_GAME = 0x0201;
	/**
	 * Show dialog with preview image
	 */
	public static final int EVENT_SHOW_HELP = 0x0202;
	/**
	 * Show dialog with question
	 */
	public static final int EVENT_SHOW_DIALOG_RESET = 0x0203;

	/**
	 * Start timer
	 */
	public static final int EVENT_START_TIMER = 0x0204;
	/**
	 * Start game in single mode
	 */
	public static final int EVENT_START_SINGLE = 0x0205;
	/**
	 * Show choice background
	 */
	public static final int EVENT_SHOW_BACKGROUNDS = 0x0206;

	// for finish puzzle
	/**
	 * Make visible preview puzzled image
	 */
	public static final int EVENT_CHANGE_VISIBLE_PREVIEW = 0x0207;
	public static final int EVENT_CLOSE_WIN = 0x0208;
	/**
	 * Remove current puzzle and play the Next. <br/>
	 * Only in single mode
	 */
	public static final int EVENT_PLAY_NEXT = 0x0209;

	public static final int EVENT_DOWNLOAD_AFTER_LAST_PUZZLE = 0x0501;
	
	public static final int EVENT_FINISH_AFTER_LAST_PUZZLE = 0x0502;
}
