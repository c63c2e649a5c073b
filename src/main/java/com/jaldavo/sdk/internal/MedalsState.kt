/*
 * Serializable holder of medal icons with a changeable visibility flag.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal data class MedalsState(
    var isVisible: Boolean,
    val medals: List<ProgressIcon>
) : Serializable
