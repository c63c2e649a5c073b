/*
 * Gson model of a message whose fields map to the snake_case JSON keys in the annotations. Because
 * every parameter has a default, Kotlin emits a no-argument constructor that Gson can use, so keys
 * absent from the JSON keep these defaults.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class Message2(

    @SerializedName(value = "id")
    val id: Int = 0,

    @SerializedName(value = "end_date")
    val endDate: Long = 0,

    @SerializedName(value = "type")
    val type: String = "",

    @SerializedName(value = "product_id")
    val productId: Int = 0,

    @SerializedName(value = "link")
    val link: String? = null,

    @SerializedName(value = "image_url")
    val imageUrl: String? = null,

    @SerializedName(value = "text")
    val text: String = "",

    @SerializedName(value = "title")
    val title: String = "",

    @SerializedName(value = "button_text")
    val buttonText: String = "",

    @SerializedName(value = "created_at")
    val createdAt: Long = 0,

    @SerializedName(value = "preview_url")
    val previewUrl: String = "",

    @SerializedName(value = "product_code")
    val productCode: String = ""

) {
    /**
     * Labels the output "Message" rather than the class name, and lists every field.
     */
    override fun toString(): String =
        "Message(id=$id, endDate=$endDate, type=$type, productId=$productId, link=$link, imageUrl=$imageUrl, " +
            "text=$text, title=$title, buttonText=$buttonText, createdAt=$createdAt, previewUrl=$previewUrl, " +
            "productCode=$productCode)"
}
