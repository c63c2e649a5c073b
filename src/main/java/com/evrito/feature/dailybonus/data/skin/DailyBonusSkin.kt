/*
 * Describes a downloaded daily bonus skin: the id and modification stamp that SkinRepository.Skin
 * requires, the unpacked directory, and its parsed localization and resources, with Gson field
 * names.
 */
package com.evrito.feature.dailybonus.data.skin

import com.rentania.utils.SkinRepository
import com.google.gson.annotations.SerializedName
import java.io.File

class DailyBonusSkin(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("last_modified")
    override val lastModified: String,
    @SerializedName("directory")
    val directory: File,
    @SerializedName("localization")
    val localization: DailyBonusLocalization,
    @SerializedName("resources")
    val resources: DailyBonusResources,
) : SkinRepository.Skin
