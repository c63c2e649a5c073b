package decorreward

import com.evrito.feature.sollavex.presentation.reward.SollaVexRewardDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [SollaVexRewardModule::class])
interface SollaVexRewardDialogComponent {

    /**
     * Fills the dialog's view-model factory.
     */
    fun inject(dialog: SollaVexRewardDialogFragment)
}
