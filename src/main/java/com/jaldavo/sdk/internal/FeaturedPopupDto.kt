/*
 * Holds one featured popup as Gson parses it from JSON, with each field matched to its
 * SerializedName key. Setters are private, so values arrive only through deserialization. equals,
 * hashCode and toString cover all thirteen fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.FeaturedCategoryDto

class FeaturedPopupDto {
    @SerializedName("id")
    var id: Int = 0
        private set

    /**
     * Because this field is lateinit, reading it throws if the JSON lacked the key or held null.
     * That includes reads made by equals, hashCode and toString.
     */
    @SerializedName("type")
    lateinit var type: String
        private set

    @SerializedName("link")
    lateinit var link: String
        private set

    @SerializedName("weight")
    var weight: Int = 0
        private set

    @SerializedName("created_at")
    lateinit var createdAt: String
        private set

    @SerializedName("image_url")
    lateinit var imageUrl: String
        private set

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("text")
    lateinit var text: String
        private set

    @SerializedName("button_text")
    lateinit var buttonText: String
        private set

    @SerializedName("game")
    lateinit var game: String
        private set

    /**
     * category and product may stay null when absent; equals compares them with null-safe ==, and
     * hashCode counts null as 0.
     */
    @SerializedName("category")
    var category: FeaturedCategoryDto? = null
        private set

    @SerializedName("product")
    var product: FeaturedProductDto? = null
        private set

    @SerializedName("inapp_id")
    lateinit var inAppId: String
        private set

    /**
     * Compares field by field and must stay in step with hashCode, so equal popups hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedPopupDto) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (link != other.link) return false
        if (weight != other.weight) return false
        if (createdAt != other.createdAt) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (buttonText != other.buttonText) return false
        if (game != other.game) return false
        if (category != other.category) return false
        if (product != other.product) return false
        if (inAppId != other.inAppId) return false

        return true
    }

    /**
     * Folds each field in declaration order as result = 31 * result + fieldHash. For example, id 3
     * starts the result at 3, and a type hashing to 5 then gives 31 * 3 + 5 = 98.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + game.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + inAppId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeaturedPopupDto(id=$id, type=$type, link=$link, weight=$weight, createdAt=$createdAt, imageUrl=$imageUrl, title=$title, text=$text, buttonText=$buttonText, game=$game, category=$category, product=$product, inAppId=$inAppId)"
    }


}
