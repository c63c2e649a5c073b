/*
 * Holds the values tied to one level-up dialog, given at construction, and joins them with
 * app-wide managers passed into its provider methods. provideLevelUpPresenter sends the five
 * constructor values, then the four injected services, into LevelUpPresenterImpl in that order.
 * provideTopBarHelper builds the CoinsCounter, and the presenter can take it as its topBarHelper.
 */
package app.di.ui

import app.levels.LevelUpInfo
import audio.GameSounds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpState
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class LevelUpModule(
	private val coroutineScope: CoroutineScope,
	private val state: LevelUpState,
	private val levelUpInfo: LevelUpInfo,
	private val iconData: LevelsListItemIconData,
	private val listener: LevelUpListener
) {

	fun provideLevelUpPresenter(
		coinsManager: CoinsManager,
		boostsManager: BoostsManager,
		rewardSoundProvider: GameSounds,
		topBarHelper: CoinsCounter
	): LevelUpPresenter {
		return LevelUpPresenterImpl(
			coroutineScope,
			state,
			levelUpInfo,
			iconData,
			listener,
			coinsManager,
			boostsManager,
			rewardSoundProvider,
			topBarHelper
		)
	}

	fun provideTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
		// coinsCount is read once, at the moment this presenter is created, and is not read again
		// later.
		return CoinsPresenter(mainActivity, 0, coinsManager.coinsCount)
	}
}
