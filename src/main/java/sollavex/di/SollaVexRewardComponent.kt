package sollavex.di

import com.evrito.feature.sollavex.presentation.reward.SollaVexRewardDialogFragment
import dagger.Component

/**
 * Needs a built SollaVexComponent; only its exposed bindings reach the dialog fragment.
 */
@SollaVexRewardScope
@Component(dependencies = [SollaVexComponent::class], modules = [SollaVexRewardModule::class])
internal interface SollaVexRewardComponent {

    fun inject(fragment: SollaVexRewardDialogFragment)

}
