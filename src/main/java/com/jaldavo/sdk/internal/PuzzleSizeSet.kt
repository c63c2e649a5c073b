/*
 * Gson target that maps the JSON keys "35" through "1189" to one CutoutConfig each. Setters are
 * private, so values come only from deserialization, and any key absent from the JSON leaves its
 * field null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.config.CutoutConfig

class PuzzleSizeSet {
    @SerializedName("35")
    var size35: CutoutConfig? = null
        private set

    @SerializedName("70")
    var size70: CutoutConfig? = null
        private set

    @SerializedName("140")
    var size140: CutoutConfig? = null
        private set

    @SerializedName("280")
    var size280: CutoutConfig? = null
        private set

    @SerializedName("630")
    var size630: CutoutConfig? = null
        private set

    @SerializedName("1189")
    var size1189: CutoutConfig? = null
        private set
}
