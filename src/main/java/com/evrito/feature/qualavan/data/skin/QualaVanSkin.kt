/*
 * Describes one stored skin: the id and last-modified string that SkinRepository.Skin requires,
 * its directory, its parsed texts and its file paths.
 */
package com.evrito.feature.qualavan.data.skin

import com.rentania.utils.SkinRepository
import com.google.gson.annotations.SerializedName

import java.io.File

class QualaVanSkin(
    @SerializedName("id") override val id: Int,
    @SerializedName("last_modified") override val lastModified: String,
    @SerializedName("directory") val directory: File,
    @SerializedName("localization") val localization: QualaVanLocalization,
    @SerializedName("resources") val resources: QualaVanResources
) : SkinRepository.Skin
