/*
 * Supplies a selector item type for the tutorial; the result may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

interface TutorialTypeProvider {
    fun tutorialType(): SelectorItemType?
}
