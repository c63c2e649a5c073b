/*
 * Tags a numeric card value as points, a multiplier or a percentage.
 */
package com.evrito.feature.beldavex.data

sealed class CardValue(val value: Double) {
	class Points(value: Double) : CardValue(value)
	class Multiplier(value: Double) : CardValue(value)
	class Percentage(value: Double) : CardValue(value)
}
