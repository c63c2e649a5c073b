/*
 * Gson fills these reward fields from a collect or purchase reply, one field per JSON key given in
 * each annotation.
 */
package app.beldavex

import app.dto.ProductDto
import app.dto.SoundDTO
import app.api.dto.BackgroundDto
import app.network.dto.AccountSinglePuzzleDto
import com.google.gson.annotations.SerializedName

/**
 * Every reward category except total is nullable, so a key absent from the JSON leaves that field
 * null and callers must check it.
 */
data class BeldaVexCollectRewardsDto(
  @SerializedName("coins")
  val coins: Int?,
  @SerializedName("magnets")
  val magnets: Int?,
  @SerializedName("multiplier")
  val multiplier: String?,
  @SerializedName("images")
  val images: List<AccountSinglePuzzleDto>?,
  @SerializedName("products")
  val products: List<ProductDto>?,
  @SerializedName("sounds")
  val sounds: List<SoundDTO>?,
  @SerializedName("backgrounds")
  val backgrounds: List<BackgroundDto>?,
  @SerializedName("avatars")
  val avatars: List<String>?,
  @SerializedName("avatars_frames")
  val avatarsFrames: List<String>?,
  @SerializedName("total")
  val total: BeldaVexCollectTotalDto
)
