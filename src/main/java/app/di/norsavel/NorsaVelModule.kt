/*
 * Builds the NorsaVel dialog's presenter from a coroutine scope, reward list and content reward
 * mode held by the module, plus the sound, coin and WeldeDex services passed to the provider. A
 * separate provider makes the CoinsCounter type that the presenter provider takes as its
 * topBarHelper parameter.
 */
package app.di.norsavel

import audio.GameSounds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelPresenterImpl
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import kotlinx.coroutines.CoroutineScope
import reward.ContentReward
import reward.IdentifiedReward

class NorsaVelModule(
    private val coroutineScope: CoroutineScope,
    private val rewards: List<IdentifiedReward>,
    private val mode: ContentReward
) {

    fun provideNorsaVelPresenter(
        rewardSoundProvider: GameSounds,
        topBarHelper: CoinsCounter,
        coinsManager: CoinsManager,
        weldeDexManager: WeldeDexRepository
    ): NorsaVelPresenter =
        NorsaVelPresenterImpl(
            coroutineScope,
            rewards,
            mode,
            rewardSoundProvider,
            topBarHelper,
            coinsManager,
            weldeDexManager
        )


    /**
     * Creates a CoinsPresenter bound to the main activity; each call makes a new instance.
     */
    fun provideTopBarHelper(mainActivity: MainActivity): CoinsCounter = CoinsPresenter(mainActivity, 0)
}
