/*
 * Builds a ScreenComponent from a given ScreenModule.
 */
package com.jaldavo.sdk.internal

interface ScreenComponentFactory {
    fun createComponent(module: ScreenModule): ScreenComponent
}
