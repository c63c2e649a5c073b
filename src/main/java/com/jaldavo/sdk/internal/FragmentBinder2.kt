/*
 * Declares one callback that receives a GameScreenFragment to bind.
 */
package com.jaldavo.sdk.internal

interface FragmentBinder2 {
    fun bindFragment(fragment: GameScreenFragment)
}
