/*
 * Carries one separator string value, compared and copied as a data class.
 */
package beldavex

data class BeldaVexColors(val separator: String)
