/*
 * Pairs a BackgroundDetails with a BackgroundSummary that may be null.
 */
package app.background

data class BackgroundFull(
    val server: BackgroundDetails,
    val local: BackgroundSummary?
)
