package conversion.reward

import app.offers.conversion.ConversionRewardType

/**
 * One reward card of the conversion reward screen: its kind and amount.
 */
data class RewardItem(val type: ConversionRewardType, val value: Int)
