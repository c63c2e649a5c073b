/*
 * Pairs a playable URL with a list of puzzle IDs.
 */
package com.jaldavo.sdk.internal

data class PlayablesForPackItem(
    val playableUrl: String,
    val puzzlesIds: List<String>
)
