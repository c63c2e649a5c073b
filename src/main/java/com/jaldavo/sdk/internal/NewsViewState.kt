/*
 * These are the states of a news view: loading, dismissed, or showing the given news.
 */
package com.jaldavo.sdk.internal

internal sealed interface NewsViewState {
    object Loading: NewsViewState
    object Dismissed: NewsViewState
    data class Show(val news: NewsData): NewsViewState
}
