/*
 * Offer text, horizontal and vertical background files and a text color; every field has a
 * default.
 */
package com.jaldavo.sdk.internal

import java.io.File

data class OfferState(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val bgHorizontal: File = File(""),
    val bgVertical: File = File(""),
    val textColor: String = ""
)
