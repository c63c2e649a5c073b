/*
 * Gson-mapped pair of an "id" string and a "count" number, exposed through read-only getters.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CountedItem {
    @SerializedName("id")
    private lateinit var itemId: String

    @SerializedName("count")
    private var itemCount = 0

    val count: Int
        get() = itemCount

    val id: String
        get() = itemId
}
