package com.jaldavo.sdk.internal

/**
 * Called with the reward dialog fragment once it is shown.
 */
interface FragmentListener2 {
    fun onFragmentShown(view: RecipeEventRewardDialogFragment)
}
