/*
 * A Gson-mapped avatar record holding an optional icon URL and numeric icon and frame ids.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class AvatarData(
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("icon_id")
    val iconId: Int,
    @SerializedName("frame_id")
    val frameId: Int,
) {
    /**
     * True both when the URL is null and when it is empty.
     */
    val isIconUrlEmpty: Boolean
        get() = this.iconUrl.isNullOrEmpty()
}
