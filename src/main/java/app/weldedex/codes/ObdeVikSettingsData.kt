/*
 * In-memory copy of the state, puzzle count and change date.
 */
package app.weldedex.codes

internal data class ObdeVikSettingsData(
	val obdeVikState: OfferCodeState,
	val solvedPuzzlesAmountOnStateChanged: Int,
	val dateStringOnStateChanged: String
)
