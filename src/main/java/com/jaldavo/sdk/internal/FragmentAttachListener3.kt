package com.jaldavo.sdk.internal

internal interface FragmentAttachListener3 {
    fun onFragmentAttached(fragment: SellRecipeIngredientsDialogFragment)
}
