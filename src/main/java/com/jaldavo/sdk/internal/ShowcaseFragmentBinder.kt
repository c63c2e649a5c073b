/*
 * Single-method contract that binds to a given ShowcaseFragment.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment
import io.reactivex.Single

interface ShowcaseFragmentBinder {
    fun bind(fragment: ShowcaseFragment)
}
