package conversionreward

import app.rewards.di.ConversionRewardModule
import conversion.reward.ConversionNewRewardFragment
import dagger.Subcomponent

@Subcomponent(modules = [ConversionRewardModule::class])
interface ConversionNewRewardViewComponent {

    /**
     * Fills the screen's presenter from this subcomponent's graph.
     */
    fun inject(fragment: ConversionNewRewardFragment)
}
