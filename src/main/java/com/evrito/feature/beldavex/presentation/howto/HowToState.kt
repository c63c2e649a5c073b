/*
 * Immutable screen content; the defaults of empty text and null files stay until every localized
 * string and image has loaded.
 */
package com.evrito.feature.beldavex.presentation.howto

import java.io.File

class HowToState(
    val title:String? = "",
    val mainImg: File? = null,
    val step1: String = "",
    val step2: String = "",
    val step3 : String = "",
    val goldTicketImg:File? = null,
    val shine: File? = null,
    val goldTicketDescription:String = ""
)
