/*
 * Gson-mapped response to creating a social puzzle, built on StatusResponse. All fields are
 * private, and only identifier is exposed. equals, hashCode and toString cover only the nine
 * fields declared here.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class SocialPuzzleCreateResponse: StatusResponse() {
    /**
     * id stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private var id: Int = 0

    /**
     * Gson fills the lateinit strings by reflection. If a key is absent, that property stays
     * uninitialized.
     */
    @SerializedName("method")
    private lateinit var method: String

    @SerializedName("base_url")
    private lateinit var baseUrl: String

    @SerializedName("identifier")
    private lateinit var identifier: String

    @SerializedName("link")
    private lateinit var link: String

    @SerializedName("image")
    private lateinit var image: String

    @SerializedName("icon_small")
    private lateinit var iconSmall: String

    @SerializedName("icon_medium")
    private lateinit var iconMedium: String

    @SerializedName("icon_big")
    private lateinit var iconBig: String

    /**
     * This throws UninitializedPropertyAccessException when the response carried no identifier.
     */
    fun getIdentifier(): String {
        return identifier
    }

    /**
     * Any uninitialized string field makes this comparison throw instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialPuzzleCreateResponse) return false

        if (id != other.id) return false
        if (method != other.method) return false
        if (baseUrl != other.baseUrl) return false
        if (identifier != other.identifier) return false
        if (link != other.link) return false
        if (image != other.image) return false
        if (iconSmall != other.iconSmall) return false
        if (iconMedium != other.iconMedium) return false
        if (iconBig != other.iconBig) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from id, and each string is folded in with multiplier 31. A field that
        // was never set makes this throw.
        var result = id
        result = 31 * result + method.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + iconSmall.hashCode()
        result = 31 * result + iconMedium.hashCode()
        result = 31 * result + iconBig.hashCode()
        return result
    }

    /**
     * Every lateinit field is read here, so logging a response that lacks any of them throws.
     */
    override fun toString(): String {
        return "SocialPuzzleCreateResponse(id=$id, method=$method, baseUrl=$baseUrl, identifier=$identifier, link=$link, image=$image, iconSmall=$iconSmall, iconMedium=$iconMedium, iconBig=$iconBig)"
    }
}
