package app.config

import com.google.gson.annotations.SerializedName

/**
 * Deserialized by Gson, so the JSON keys come from SerializedName, not the property names;
 * renaming properties keeps the format.
 */
data class CheckpointConfig(
    // количество контрольных точек для закраски рисунка
    @SerializedName("checkpoints")
    val checkpoints: Int,
    // кол-во наград за прохождение контрольной точки
    @SerializedName("coins_reward_for_checkpoint")
    val checkpointRewardCoins: Int,
    // множитель количества монет за сборку
    @SerializedName("assemble_bonus_rotate_multiplier")
    val rotateMultiplier: Int

)
