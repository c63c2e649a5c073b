/*
 * Holds a downloaded skin's id, timestamp, directory and parsed content. The SerializedName keys
 * set the JSON field names Gson uses, and id and lastModified satisfy SkinRepository.Skin.
 */
package com.evrito.feature.beldavex.domain.skin

import com.rentania.utils.SkinRepository
import beldavex.BeldaVexLocalization
import beldavex.BeldaVexResources
import com.google.gson.annotations.SerializedName
import java.io.File

class SkinData internal constructor(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("last_modified")
    override val lastModified: String,
    @SerializedName("directory")
    val directory: File,
    @SerializedName("localization")
    val localization: BeldaVexLocalization,
    @SerializedName("resources")
    val resources: BeldaVexResources,
) : SkinRepository.Skin
