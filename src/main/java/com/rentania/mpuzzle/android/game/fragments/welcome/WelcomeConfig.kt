/*
 * Bundles the welcome screen's display state: background, terms flag, loading flag, optional
 * motivation and logo.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import com.jaldavo.sdk.internal.ImageSource
import java.io.File

data class WelcomeConfig(
    val bg: ImageSource,
    val needTermOfUse: Boolean,
    val isLoading: Boolean,
    val motivation: String?,
    val logo: File?
)
