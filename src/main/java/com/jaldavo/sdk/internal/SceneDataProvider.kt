package com.jaldavo.sdk.internal

import strategies.OrderStrategy

/**
 * Supplies a scene's foreground and background layers and its text style.
 */
interface SceneDataProvider {
    fun getForeground(): BackgroundLayer
    fun getBackground(): BackgroundLayer

    fun getTextStyle(): OrderStrategy
}
