/*
 * Data class pairing an ObdeVikState with a puzzle count and a date string.
 */
package com.jaldavo.sdk.internal

internal data class ObdeVikSettingsData(
    val obdeVikState: ObdeVikState,
    val solvedPuzzlesAmountOnStateChanged: Int,
    val dateStringOnStateChanged: String,
)
