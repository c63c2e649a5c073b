package com.rentania.utils;

public class FlavourSpecificResourceIds {
	/**
	 * The single game track and the menu track share one resource id.
	 */
	public static final int[] GAME_MUSIC_ARRAY = {
			2131689495
	};
	public static final int MENU_MUSIC = 2131689495;
}
