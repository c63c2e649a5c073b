/*
 * Routes sound playback to a GameSoundProvider set through the static init. The lazily created
 * singleton only forwards each SoundEnum to that provider.
 */
package com.rentania.mpuzzle.android;

public class GameSoundManager {

	public enum SoundEnum {
		click,
		game_music,
		coin_drop_1,
		medal_1_show,
		medal_2_show,
		game_finished,
		coin_drop_last,

		connectPrePreLast,
		connectPreLast,
		connectLast,
		rotate,
		drop,
		pick,
		connect,

		stars_flying
	}

	private static GameSoundManager sInstance = null;


	public interface GameSoundProvider {
		void play(SoundEnum sound);
	}

	private static GameSoundProvider mProvider;


	/**
	 * This throws until init has set a provider. Calling init later replaces the provider that the
	 * existing instance forwards to.
	 */
	public static GameSoundManager getInstance() {
		if (sInstance == null) {
			if (mProvider == null){
				throw new RuntimeException("call init(SoundProvider) before usage");
			}
			sInstance = new GameSoundManager();
		}
		return sInstance;
	}

	private GameSoundManager() {
	}


	public static void init(GameSoundManager.GameSoundProvider provider){
		mProvider = provider;
	}
	public void play(SoundEnum sound){
		mProvider.play(sound);
	}
	

}
