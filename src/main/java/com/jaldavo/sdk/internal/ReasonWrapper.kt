/*
 * Serializable holder for an InterstitialReason, exposing its value through getMessage.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import ads.InterstitialReason

internal class ReasonWrapper(private val reason: InterstitialReason) : Serializable {
    fun getMessage() = reason.value
}
