package com.jaldavo.sdk.internal

interface FragmentAcceptor {
    /**
     * The parameter type accepts only RecipeEventEndDialog, not arbitrary fragments.
     */
    fun attachFragment(fragment: RecipeEventEndDialog)
}
