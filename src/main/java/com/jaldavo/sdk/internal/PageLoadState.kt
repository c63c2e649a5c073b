/*
 * A page is either still loading or loaded with its URL and text.
 */
package com.jaldavo.sdk.internal

sealed interface PageLoadState {
    data object Loading : PageLoadState
    data class Loaded(val url: String, val text: String) : PageLoadState
}
