/*
 * Builds one default TextStyle at initialisation, with the default platform style and a line
 * height style of default alignment and mode, and serves it through a static getter.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.TextStyle

object DefaultConfigs2 {

    private val defaultSpec: LineStyle = LineStyle(
        LineStyle.Alignment.Companion.defaultAlignment(),
        LineStyle.Mode.Companion.defaultMode(),
    )
    private val defaultConfig: TextStyle = TextStyle.Companion.defaultStyle().copy(
        platformStyle = defaultPlatformStyle(),
        lineHeightStyle = defaultSpec
    )

    /**
     * Every read returns that same instance.
     */
    @JvmStatic
    val DefaultConfig: TextStyle
        get() = defaultConfig
}
