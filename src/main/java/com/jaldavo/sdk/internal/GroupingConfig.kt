/*
 * Gson-mapped settings holding a percent, a theme catalog and a seconds count, each bound to its
 * JSON key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class GroupingConfig(
    @SerializedName("groupingPercent") var groupingPercent: Int,
    @SerializedName("grouping") var grouping: ThemeCatalog,
    @SerializedName("activeAfterInstallationInSeconds") var activeAfterInstallationInSeconds: Long
)
