/*
 * Wraps an optional list of moneybox level configs under the key config.
 */
package app.api.dto

import app.config.MoneyboxLevelItemConfig
import com.google.gson.annotations.SerializedName

data class PiggyBankLevelsTestParams(
    @SerializedName("config")
    val config: List<MoneyboxLevelItemConfig>?
)
