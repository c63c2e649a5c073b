/*
 * Carries rate-prompt tuning read by Gson from snake_case JSON keys: a minimum acceptable rating,
 * a puzzle count before the first prompt, and waiting intervals keyed by how the previous prompt
 * ended.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Four ordinal close-or-5-stars intervals sit beside a default one; the last property is a var,
 * the only one that can be reassigned after parsing.
 */
data class RateItPromptConfig(
    @SerializedName("minimum_acceptable_rating")
    val minimumAcceptableRating: Int,
    @SerializedName("interval_after_visit_store_days")
    val intervalAfterVisitStoreDays: Int, // number in days
    @SerializedName("min_assembles_for_first_time")
    val minAssemblesForFirstTime: Int, // in puzzles
    @SerializedName("interval_after_less_than_5_stars_locally_days")
    val intervalAfterLessThan5StarsLocallyDays:Int, // in days
    @SerializedName("interval_after_close_or_5_stars_locally_default_days")
    val intervalAfterCloseOr5StarsLocallyDefaultDays: Int, // in days
    @SerializedName("interval_after_close_or_5_stars_locally_first_days")
    val intervalAfterCloseOr5StarsLocallyFirstDays: Int, // in days
    @SerializedName("interval_after_close_or_5_stars_locally_second_days")
    val intervalAfterCloseOr5StarsLocallySecondDays: Int, // in days
    @SerializedName("interval_after_close_or_5_stars_locally_third_days")
    val intervalAfterCloseOr5StarsLocallyThirdDays: Int, // in days
    @SerializedName("interval_after_close_or_5_stars_locally_fourth_days")
    val intervalAfterCloseOr5StarsLocallyFourthDays: Int, // in days
    @SerializedName("interval_after_close_acceptable_days")
    var intervalAfterCloseAcceptableDays: Int, // in days
)
