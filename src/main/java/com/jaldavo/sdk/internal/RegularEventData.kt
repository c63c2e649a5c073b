/*
 * Gson-mapped event record holding a type, a name and the raw status text. parsedStatus converts
 * that text through ItemStatus.fromString on every read and may be null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class RegularEventData(@SerializedName("type") val type: ContentCategory,
                                @SerializedName("name") val name: String,
                                @SerializedName("status") private val status: String) {

    val parsedStatus: ItemStatus?
        get() = ItemStatus.fromString(status)

    /**
     * Equality and hashCode both use the raw status text, not parsedStatus, together with type and
     * name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegularEventData) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (status != other.status) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String = "RegularEventData(type=$type, name=$name, status=$status)"

}
