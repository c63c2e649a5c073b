/*
 * Two-value enum, MAIN or DAILY, passed as the location argument to
 * AdventProgressDialog.createBundle.
 */
package app.advent

enum class AdventLocation {
	MAIN,
	DAILY
}
