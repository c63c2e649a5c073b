/*
 * Converts stored item-source id strings to enum constants; a null or unrecognised id, such as
 * "shop", falls back to UNKNOWN.
 */
package com.jaldavo.sdk.internal

enum class ItemSource2(private val id: String) {
    STORE("store"),
    MY_COLLECTION("my_collection"),
    UNKNOWN("unknown");

    fun getId(): String = id

    companion object {
        fun fromId(id: String?): ItemSource2 {
            return when (id) {
                STORE.getId() -> STORE
                MY_COLLECTION.getId() -> MY_COLLECTION
                else -> UNKNOWN
            }
        }
    }
}
