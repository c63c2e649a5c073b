/*
 * Gson-mapped group whose equality and hash depend on both id and name.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class GroupDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GroupDTO) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        return true
    }

    /**
     * Uses the same two fields as equals, so equal groups hash alike; for example, id 2 with a
     * name hash of h gives 62 + h.
     */
    override fun hashCode(): Int = 31 * this.id.hashCode() + this.name.hashCode()

    override fun toString(): String = "GroupDTO(id=" + this.id + ", name=" + this.name + ")"
}
