/*
 * Holds one downloaded skin: the id and lastModified required by Skin, the directory it was
 * unpacked into, and its parsed localization and resources.
 */
package com.evrito.feature.sollavex.data.skin

import com.rentania.utils.SkinRepository.Skin
import com.google.gson.annotations.SerializedName
import java.io.File

class SkinData(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("last_modified")
    override val lastModified: String,
    @SerializedName("directory")
    val directory: File,
    @SerializedName("localization")
    val localization: SollaVexLocalization,
    @SerializedName("resources")
    val resources: SollaVexResources,
): Skin
