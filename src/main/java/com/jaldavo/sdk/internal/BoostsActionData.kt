/*
 * Pairs a boost action type with an optional network name, null by default.
 */
package com.jaldavo.sdk.internal

data class BoostsActionData(
    val action: BoostActionType,
    val network: String? = null
)
