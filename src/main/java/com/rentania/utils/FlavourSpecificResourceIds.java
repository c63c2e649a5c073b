/*
 * Holds raw music resource ids; the game list and the menu both use one track.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.gp.R;

public class FlavourSpecificResourceIds {
	public static final int[] GAME_MUSIC_ARRAY = {
			R.raw.music_main_menu
	};
	public static final int MENU_MUSIC = R.raw.music_main_menu;
}
