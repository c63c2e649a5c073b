/*
 * Purchased-screen state: either Loading, or Loaded with a title, a description, an image file and
 * a confetti file.
 */
package com.evrito.feature.beldavex.presentation.purchased

import java.io.File

interface PurchasedState {
    data class Loaded(
        val title: String,
        val image: File,
        val confetti: File,
        val description: String,
    ) : PurchasedState

    object Loading : PurchasedState
}
