/*
 * Routes the game's sound events to MusicManager; each enum value maps to one static call, and
 * values without a case play nothing.
 */
package com.rentania.mpuzzle.android.sound;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.R;

public class GameSoundProviderImpl implements GameSoundManager.GameSoundProvider {

	@Override
	public void play(GameSoundManager.SoundEnum soundEnum) {
		// Piece sounds go through MusicManager's helpers, while medals, coins and stars play as
		// one-shot effects through playSound, which drops them when sound is off.
		switch(soundEnum) {
			case rotate:
				MusicManager.playRotate();
				break;
			case drop:
				MusicManager.playDrop();
				break;
			case pick:
				MusicManager.playPick();
				break;
			case connect:
				MusicManager.playConnect();
				break;
			case connectPrePreLast:
				MusicManager.playConnectPrePreLast();
				break;
			case connectPreLast:
				MusicManager.playConnectPreLast();
				break;
			case connectLast:
				MusicManager.playConnectLast();
				break;
			case click:
				MusicManager.playClick();
				break;
			case medal_1_show:
				MusicManager.playSound(R.raw.game_screen_medal_1_show);
				break;
			case medal_2_show:
				MusicManager.playSound(R.raw.game_screen_medal_2_show);
				break;
			// Goes through the music channel with repeat on, so it replaces the current music
			// track instead of playing as an effect.
			case game_finished:
				MusicManager.startMusic(R.raw.game_screen_game_finished, true);
				break;
			case coin_drop_1:
				MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_1);
				break;
			case coin_drop_last:
				MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_last);
				break;
			// Passing false reuses the current game-track index instead of stepping to the next
			// one.
			case game_music:
				MusicManager.playGameMusic(false);
				break;
			case stars_flying:
				MusicManager.playSound(R.raw.game_screen_stars_flying);
				break;
		}
	}

}
