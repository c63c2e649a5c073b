/*
 * Gson-serializable model for a subscription skin, mapping its fields to snake_case keys. It holds
 * the id and modification stamp required by the repository's skin contract, the unpacked
 * directory, and the parsed localization and resources.
 */
package com.rentania.data.skin

import com.rentania.data.CharitySubscriptionLocalization
import com.rentania.data.CharitySubscriptionResources
import com.rentania.utils.SkinRepository
import com.google.gson.annotations.SerializedName
import java.io.File

class Skin(
    @SerializedName("id")
    override val id: Int,

    @SerializedName("last_modified")
    override val lastModified: String,

    @SerializedName("directory")
    val directory: File,

    @SerializedName("localization")
    val localization: CharitySubscriptionLocalization,

    @SerializedName("resources")
    val resources: CharitySubscriptionResources
) : SkinRepository.Skin
