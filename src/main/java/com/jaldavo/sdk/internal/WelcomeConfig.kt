/*
 * Holds a background image, two flags, optional motivation text and an optional logo file as value
 * data.
 */
package com.jaldavo.sdk.internal

import java.io.File

data class WelcomeConfig(
    val bg: ImageSource,
    val needTermOfUse: Boolean,
    val isLoading: Boolean,
    val motivation: String?,
    val logo: File?,
)
