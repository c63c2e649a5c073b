package app.obsavex

import app.zalvira.ObsaVexRewardDialogFragment

/**
 * Injects dependencies into a ObsaVexRewardDialogFragment.
 */
interface ObsaVexRewardFragmentInjector {
    fun inject(fragment: ObsaVexRewardDialogFragment)
}
