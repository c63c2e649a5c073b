/*
 * Contract for handing a LevelUpFragment to an implementer.
 */
package com.jaldavo.sdk.internal

interface FragmentAttachListener5 {
    fun onFragmentAttached(fragment: LevelUpFragment)
}
