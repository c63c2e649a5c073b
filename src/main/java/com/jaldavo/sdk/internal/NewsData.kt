package com.jaldavo.sdk.internal

/**
 * The year-review news item: the review's year, the end of its period and whether it opens by itself.
 */
internal data class NewsData(
    val year: String,
    val eventEndTimeMillis: Long,
    val showAutomatically: Boolean,
)
