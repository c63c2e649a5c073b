/*
 * Gson fills both fields by reflection; reading one before assignment throws.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class NamedIcon {

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("icon")
    lateinit var icon: String
        private set
}
