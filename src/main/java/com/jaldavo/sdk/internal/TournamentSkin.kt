/*
 * Describes one tournament skin as Gson-mapped data: its id, its last-modified string, its
 * directory, its resources and its localization.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.File

data class TournamentSkin(
    @SerializedName("id") val id: Int,
    @SerializedName("last_modified") val lastModified: String,
    @SerializedName("directory") val directory: File,
    @SerializedName("resources") val resources: TournamentResources,
    @SerializedName("localization") val localization: TournamentLocalization
)
