/*
 * Supplies header scene data: background and foreground both resolve to ElementRank.HEADER, and
 * each text-style call returns a new LastActiveDateField.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import strategies.OrderStrategy

class HeaderPlacementConfig : SceneDataProvider {

    override fun getBackground(): ElementRank {
        return ElementRank.HEADER
    }

    override fun getTextStyle(): OrderStrategy {
        return LastActiveDateField()
    }

    override fun getForeground(): ElementRank {
        return ElementRank.HEADER
    }
}
