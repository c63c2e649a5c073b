/*
 * Supplies footer scene data: background and foreground both resolve to ElementRank.FOOTER, and
 * each text-style call returns a new EmptyRequest.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import strategies.OrderStrategy

class FooterPlacementConfig : SceneDataProvider {

    override fun getBackground(): ElementRank {
        return ElementRank.FOOTER
    }

    override fun getTextStyle(): OrderStrategy = EmptyRequest()

    override fun getForeground(): ElementRank {
        return ElementRank.FOOTER
    }
}
