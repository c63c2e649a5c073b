/*
 * Declares one injection entry point, which takes a SimpleRewardDialogFragment.
 */
package rewards.di

import app.injection4.SimpleRewardDialogFragment

interface DialogInjector {
    fun inject(dialog: SimpleRewardDialogFragment)
}
