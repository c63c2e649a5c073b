/*
 * A single-method callback that receives a RecipeEventZenvoNixDialog; usable as a lambda.
 */
package com.jaldavo.sdk.internal

fun interface FragmentListener3 {
    fun onFragment(fragment: RecipeEventZenvoNixDialog)
}
