/*
 * Joins a skin's id and modification stamp, required by SkinRepository.Skin, with its directory,
 * parsed localization maps and resource file paths.
 */
package com.rentania.data.skin

import com.rentania.utils.SkinRepository
import com.google.gson.annotations.SerializedName
import java.io.File

class CharityEventSkin(
  @SerializedName("id")
  override val id: Int,

  @SerializedName("last_modified")
  override val lastModified: String,

  @SerializedName("directory")
  val directory: File,

  @SerializedName("localization")
  val localization: CharityEventLocalization,

  @SerializedName("resources")
  val resources: CharityEventResources

) : SkinRepository.Skin
