/*
 * Gson-mapped settings for a rating prompt: a minimum acceptable rating, a first-time assemble
 * threshold, and intervals in days. Every parameter has a default, so Kotlin emits a no-arg
 * constructor, and fields missing from the JSON stay 0.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RateItPromptConfig (
    @SerializedName("minimum_acceptable_rating")
    val minimumAcceptableRating : Int = 0,

    @SerializedName("interval_after_visit_store_days")
    val intervalAfterVisitStoreDays : Int = 0,

    @SerializedName("min_assembles_for_first_time")
    private val minAssemblesForFirstTime : Int = 0,

    @SerializedName("interval_after_less_than_5_stars_locally_days")
    val intervalAfterLessThan5StarsLocallyDays : Int = 0,

    @SerializedName("interval_after_close_or_5_stars_locally_default_days")
    val intervalAfterCloseOr5StarsLocallyDefaultDays : Int = 0,

    @SerializedName("interval_after_close_or_5_stars_locally_first_days")
    val intervalAfterCloseOr5StarsLocallyFirstDays : Int = 0,

    @SerializedName("interval_after_close_or_5_stars_locally_second_days")
    val intervalAfterCloseOr5StarsLocallySecondDays : Int = 0,

    @SerializedName("interval_after_close_or_5_stars_locally_third_days")
    val intervalAfterCloseOr5StarsLocallyThirdDays : Int = 0,

    @SerializedName("interval_after_close_or_5_stars_locally_fourth_days")
    val intervalAfterCloseOr5StarsLocallyFourthDays : Int = 0,

    @SerializedName("interval_after_close_acceptable_days")
    var intervalAfterCloseAcceptableDays : Int = 0,
)
