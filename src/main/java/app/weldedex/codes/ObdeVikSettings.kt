/*
 * Persistent store for the current offer code and the offer state snapshot.
 */
package app.weldedex.codes

interface ObdeVikSettings {

	var offerCode: String

	var offerCodeExpireDate: String

	var offerCodeType: String

	var offerCodeValue: Int

	var obdeVikStateString: String

	var onStateChangedSolvedPuzzlesNumber: Int

	var onStateChangedDate: String
}
