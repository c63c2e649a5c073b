/*
 * Gson-mapped holder for one visibility flag, read from the JSON key isVisible.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class DifficultyCutsVisibility(
    @SerializedName("isVisible")
    val isVisible: Boolean
)
