/*
 * Immutable value carrying only a completion flag, with data-class equality.
 */
package com.jaldavo.sdk.internal

data class StatsInfo(val isCompleted: Boolean)
