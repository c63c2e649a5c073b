package com.jaldavo.sdk.internal

/**
 * Called with the WelcomeFragment once it has attached.
 */
internal interface WelcomeFragmentAttachListener {
    fun onFragmentAttached(fragment: WelcomeFragment)
}
