/*
 * Gson-mapped record of a downloaded tournament skin. The id and last-modified string satisfy
 * SkinDownloader2.Skin. The directory, localization and resources are exposed through extra
 * getters. The JSON keys come from @SerializedName, so renaming the private fields does not change
 * the format.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

class DownloadedSkin(
    @SerializedName("id") private val id: Int,
    @SerializedName("last_modified") private val lastModified: String,
    @SerializedName("directory") private val directory: File,
    @SerializedName("localization") private val localization: LocalizationData2,
    @SerializedName("resources") private val resources: CharitySubscriptionResources
) : SkinDownloader2.Skin {

    override fun getId() = id

    override fun getLastModified() = lastModified

    fun getDirectory() = directory

    fun getLocalization() = localization

    fun getResources() = resources
}
