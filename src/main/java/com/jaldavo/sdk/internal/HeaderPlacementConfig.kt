package com.jaldavo.sdk.internal

import strategies.OrderStrategy

/**
 * Header placement uses HEADER for both layers and a new LastActiveDateField for each call.
 */
class HeaderPlacementConfig : SceneDataProvider {

    override fun getBackground(): BackgroundLayer {
        return BackgroundLayer.HEADER
    }

    override fun getTextStyle(): OrderStrategy {
        return LastActiveDateField()
    }

    override fun getForeground(): BackgroundLayer {
        return BackgroundLayer.HEADER
    }
}
