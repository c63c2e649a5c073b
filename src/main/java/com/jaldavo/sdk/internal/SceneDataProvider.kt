/*
 * Supplies foreground and background ElementRank values, plus an OrderStrategy used as the text
 * style.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import strategies.OrderStrategy

interface SceneDataProvider {
    fun getForeground(): ElementRank
    fun getBackground(): ElementRank

    fun getTextStyle(): OrderStrategy
}
