package com.rentania.mpuzzle.android.achievements.logic.skin

import com.google.gson.annotations.SerializedName
import com.rentania.utils.SkinRepository
import java.io.File

/**
 * A downloaded achievements skin: the unpacked directory, its texts and the icons found in it.
 * AchievementsDataStoreImpl stores it as JSON by these serialized names, so renaming one makes a
 * previously saved skin unreadable.
 */
class AchievementSkin(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("last_modified")
    override val lastModified: String,
    @SerializedName("directory")
    val directory: File,
    @SerializedName("localization")
    val localization: SkinLocalization,
    @SerializedName("resources")
    val resources: SkinIcons,
) : SkinRepository.Skin
