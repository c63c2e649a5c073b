/*
 * Functional interface, so a lambda can implement it, receiving a MissionRewardFragment2.
 */
package com.jaldavo.sdk.internal

fun interface FragmentCallback14 {
    fun onFragmentReady(fragment: MissionRewardFragment2)
}
