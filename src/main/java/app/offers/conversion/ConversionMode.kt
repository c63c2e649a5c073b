/*
 * Names the two modes a conversion runs in: NORMAL and LAST_CHANCE.
 */
package app.offers.conversion

enum class ConversionMode {
	NORMAL,
	LAST_CHANCE
}
