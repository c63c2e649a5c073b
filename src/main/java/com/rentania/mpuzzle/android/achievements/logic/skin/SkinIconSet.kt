package com.rentania.mpuzzle.android.achievements.logic.skin

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * The icon files of one achievement. The plain and completed icons are always present; the two
 * tablet variants ("<id>_ipad.png", "<id>_ipad_completed.png") may be missing from the skin.
 */
class SkinIconSet(
    @SerializedName("icon_common")
    val iconCommon: File,
    @SerializedName("icon_completed")
    val iconCompleted: File,
    @SerializedName("icon_iphone_common")
    val iconIPhoneCommon: File?,
    @SerializedName("icon_iphone_completed")
    val iconIPhoneCompleted: File?,
) {
    /** The icon shown while the achievement is not completed. */
    val icon: File
        get() = iconCommon
}
