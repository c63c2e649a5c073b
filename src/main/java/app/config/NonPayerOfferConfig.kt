/*
 * Offer display conditions, plus an integer flag read from show_only_non_payers.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Only showOnlyNonPayers is a property here; the other five arguments go straight to
 * ShowConditionsConfig.
 */
class NonPayerOfferConfig (
  turnedOff: Int?,
  afterAmountSessions: Int,
  afterPuzzlesAssembled: Int,
  afterLevel: Int,
  afterDays: Int,
  @SerializedName("show_only_non_payers") val showOnlyNonPayers: Int,
) : ShowConditionsConfig(turnedOff, afterAmountSessions, afterPuzzlesAssembled, afterLevel, afterDays)
