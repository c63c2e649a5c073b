package com.jaldavo.sdk.internal

/**
 * Interface to notify when the given [PlayableFragment] has been attached.
 */
fun interface FragmentAttachListener6 {

  /**
   * As a fun interface, it can be passed as a Kotlin lambda.
   */
  fun onFragmentAttached(fragment: PlayableFragment)
}
