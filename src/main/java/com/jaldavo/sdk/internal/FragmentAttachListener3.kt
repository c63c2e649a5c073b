/*
 * Callback contract that hands a SellRecipeIngredientsDialogFragment to implementers through
 * onFragmentAttached.
 */
package com.jaldavo.sdk.internal

interface FragmentAttachListener3 {
    fun onFragmentAttached(fragment: SellRecipeIngredientsDialogFragment)
}
