package com.jaldavo.sdk.internal

import strategies.OrderStrategy

/**
 * Footer placement uses FOOTER for both layers and an EmptyRequest text style.
 */
class FooterPlacementConfig : SceneDataProvider {

    override fun getBackground(): BackgroundLayer {
        return BackgroundLayer.FOOTER
    }

    override fun getTextStyle(): OrderStrategy = EmptyRequest()

    override fun getForeground(): BackgroundLayer {
        return BackgroundLayer.FOOTER
    }
}
