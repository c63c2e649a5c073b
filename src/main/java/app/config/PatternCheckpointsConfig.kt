package app.config

import com.google.gson.annotations.SerializedName

/**
 * Configuration for pattern checkpoints
 */
data class PatternCheckpointsConfig(
    @SerializedName("35") val d35: CheckpointConfig?,
    @SerializedName("70") val d70: CheckpointConfig?,
    @SerializedName("140") val d140: CheckpointConfig?,
    @SerializedName("280") val d280: CheckpointConfig?,
    @SerializedName("630") val d630: CheckpointConfig?,
    @SerializedName("1200") val d1189: CheckpointConfig?,
    @SerializedName("4") val d4: CheckpointConfig?,
    @SerializedName("5") val d5: CheckpointConfig?,
    @SerializedName("6") val d6: CheckpointConfig?,
    @SerializedName("7") val d7: CheckpointConfig?,
    @SerializedName("8") val d8: CheckpointConfig?,
    @SerializedName("10") val d10: CheckpointConfig?,
    @SerializedName("12") val d12: CheckpointConfig?
)
