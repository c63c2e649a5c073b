/*
 * Callback interface that receives a RecipeEventRewardDialogFragment through onFragmentShown.
 */
package com.jaldavo.sdk.internal

interface FragmentListener21 {
    fun onFragmentShown(view: RecipeEventRewardDialogFragment)
}
