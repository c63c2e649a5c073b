/*
 * Fade and slide transitions, each exposing its lowercase string key through Keyed.
 */
package com.jaldavo.sdk.internal

internal enum class TransitionType(override val key: String):Keyed {
    Fade("fade"), Slide("slide"),
    ;

    companion object
}
