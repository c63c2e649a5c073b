/*
 * Immutable offer screen state: texts, horizontal and vertical background files, and a text color,
 * all defaulted until loaded.
 */
package com.evrito.feature.qualavan.presentation.offer

import java.io.File

data class OfferState internal constructor(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val bgHorizontal: File = File(""),
    val bgVertical: File = File(""),
    val textColor: String = "#FFFFFFFF"
)
