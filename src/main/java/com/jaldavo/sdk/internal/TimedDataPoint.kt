/*
 * Mutable pair of a time and a value, printed by toString as DataPointAtTime.
 */
package com.jaldavo.sdk.internal

internal data class TimedDataPoint(var time: Long, var dataPoint: Float) {

	override fun toString(): String {
		return "DataPointAtTime(time=$time, dataPoint=$dataPoint)"
	}

}
