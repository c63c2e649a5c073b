/*
 * Bundles a promo action's UI data and reward settings into one serializable value.
 */
package app.puzzle.model

import java.io.Serializable

data class PromoActionSettings(
    val uiData: PromoActionUIData,
    val rewardSettings: PromoActionRewardSettings
) : Serializable
