package app.rewards.di

import audio.GameSounds
import com.rentania.mpuzzle.android.user.RewardValue
import conversion.reward.ConversionNewRewardPresenter
import conversion.reward.ConversionNewRewardPresenterImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import app.offers.conversion.ConversionRewardType

/**
 * Holds the conversion reward screen's scope and the reward it shows, which the graph cannot build,
 * so the screen constructs the module.
 */
@Module
class ConversionRewardModule(
    private val coroutineScope: CoroutineScope,
    private val rewardType: ConversionRewardType,
    private val rewardValue: RewardValue
) {

    @Provides
    fun provideConversionNewRewardPresenter(rewardSoundProvider: GameSounds): ConversionNewRewardPresenter =
        ConversionNewRewardPresenterImpl(coroutineScope, rewardType, rewardValue, rewardSoundProvider)
}
