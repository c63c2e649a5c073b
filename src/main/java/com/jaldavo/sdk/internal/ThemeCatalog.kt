/*
 * Gson model mapping five theme keys to PuzzleSizeSet fields, filled by reflection despite the
 * private setters; reading a theme whose key was absent from the JSON throws
 * UninitializedPropertyAccessException because the lateinit field was never set.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ThemeCatalog {
    @SerializedName(value = "default")
    lateinit var defaultTheme: PuzzleSizeSet
        private set

    @SerializedName(value = "radial")
    lateinit var radialTheme: PuzzleSizeSet
        private set

    @SerializedName(value = "floral")
    lateinit var floralTheme: PuzzleSizeSet
        private set

    @SerializedName(value = "animal")
    lateinit var animalTheme: PuzzleSizeSet
        private set

    @SerializedName(value = "mandala")
    lateinit var mandalaTheme: PuzzleSizeSet
        private set
}
