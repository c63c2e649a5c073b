/*
 * Declares a single injection hook that supplies dependencies to a
 * RecipeEventRewardDialogFragment.
 */
package app.recipeevent.di

import app.mvp.inject.RecipeEventRewardDialogFragment

interface RewardInjector {
    fun inject(fragment: RecipeEventRewardDialogFragment)
}
