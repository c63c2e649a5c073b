/*
 * Receives a recipe event end dialog fragment for the implementer to attach.
 */
package com.jaldavo.sdk.internal

import recipeevent.end.RecipeEventEndDialog

interface FragmentAcceptor {
    fun attachFragment(fragment: RecipeEventEndDialog)
}
