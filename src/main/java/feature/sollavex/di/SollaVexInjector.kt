package feature.sollavex.di

import com.evrito.feature.sollavex.presentation.action.SollaVexActionDialogFragment

/**
 * Supplies the dependencies of a SollaVexActionDialogFragment.
 */
interface SollaVexInjector {
    fun inject(fragment: SollaVexActionDialogFragment)
}
