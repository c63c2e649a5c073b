/*
 * Callback contract that receives a FragmentFeedPuzzles instance through onFragment.
 */
package com.jaldavo.sdk.internal

interface FragmentListener8 {
    fun onFragment(fragment: FragmentFeedPuzzles)
}
