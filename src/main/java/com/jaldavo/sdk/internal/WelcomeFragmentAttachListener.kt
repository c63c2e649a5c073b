/*
 * Callback interface with one method that receives a WelcomeFragment.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment

internal interface WelcomeFragmentAttachListener {
    fun onFragmentAttached(fragment: WelcomeFragment)
}
