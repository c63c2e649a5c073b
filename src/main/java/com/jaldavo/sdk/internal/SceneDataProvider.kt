package com.jaldavo.sdk.internal

/**
 * Supplies a scene's foreground and background layers and its text style.
 */
interface SceneDataProvider {
    fun getForeground(): BackgroundLayer
    fun getBackground(): BackgroundLayer

    fun getTextStyle(): OrderStrategy
}
