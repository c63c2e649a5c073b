/*
 * Holds a skin's id, modification time, directory, localization and resources, mapped from the
 * JSON keys named in the SerializedName annotations.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

class SkinInfo2(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("last_modified")
    override val lastModified: String,
    @SerializedName("directory")
    val directory: File,
    @SerializedName("localization")
    private val localization: SubscriptionOfferLocalization,
    @SerializedName("resources")
    val resources: SubscriptionOfferResources,
) : SkinDownloader2.Skin
