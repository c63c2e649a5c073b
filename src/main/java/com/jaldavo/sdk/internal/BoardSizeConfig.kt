/*
 * Holds size and gap bounds that Gson fills from matching keys; each defaults to 0 and can only be
 * changed inside the class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BoardSizeConfig {
    @SerializedName("sizeMin")
    var sizeMin: Int = 0
        private set

    @SerializedName("sizeMax")
    var sizeMax: Int = 0
        private set

    @SerializedName("gapMin")
    var gapMin: Int = 0
        private set

    @SerializedName("gapMax")
    var gapMax: Int = 0
        private set

}
