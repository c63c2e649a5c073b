/*
 * Carries the flow name mapped from WithoutPopupsParams.
 */
package com.rentania.mpuzzle.android.user.behaviour

data class WithoutPopupsConfig(
    val flowName: String
)
