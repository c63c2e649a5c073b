/*
 * Pairs a boost source (aliased BoostsAction) with an optional network name.
 */
package com.rentania.mpuzzle.android.boosts

import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostsAction

data class BoostsActionData(val action: BoostsAction, val network: String? = null)
