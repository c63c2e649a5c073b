/*
 * Gson reads a JSON object with numeric-string keys into one optional Checkpoint per key, and any
 * key missing from the JSON leaves its property null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Property names are not the lookup keys; d1189, for example, is filled from key "1200".
 */
data class PatternCheckpointsConfig(
    @SerializedName("35")
    val d35: Checkpoint?,
    @SerializedName("70")
    val d70: Checkpoint?,
    @SerializedName("140")
    val d140: Checkpoint?,
    @SerializedName("280")
    val d280: Checkpoint?,
    @SerializedName("630")
    val d630: Checkpoint?,
    @SerializedName("1200")
    val d1189: Checkpoint?,
    @SerializedName("4")
    val d4: Checkpoint?,
    @SerializedName("5")
    val d5: Checkpoint?,
    @SerializedName("6")
    val d6: Checkpoint?,
    @SerializedName("7")
    val d7: Checkpoint?,
    @SerializedName("8")
    val d8: Checkpoint?,
    @SerializedName("10")
    val d10: Checkpoint?,
    @SerializedName("12")
    val d12: Checkpoint?
)
