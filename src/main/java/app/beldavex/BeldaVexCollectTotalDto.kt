/*
 * Holds the coin and magnet counts that Gson parses from the rewards "total" object.
 */
package app.beldavex

import com.google.gson.annotations.SerializedName

data class BeldaVexCollectTotalDto(
  @SerializedName("coins")
  val coins: Int,
  @SerializedName("magnets")
  val magnets: Int
)
