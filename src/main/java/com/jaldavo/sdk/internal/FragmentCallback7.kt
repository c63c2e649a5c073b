/*
 * Notifies a listener once a RecipeEventMainDialogFragment is ready for use.
 */
package com.jaldavo.sdk.internal

import recipeevent.RecipeEventMainDialogFragment

interface FragmentCallback7 {
    fun onFragmentReady(fragment: RecipeEventMainDialogFragment)
}
