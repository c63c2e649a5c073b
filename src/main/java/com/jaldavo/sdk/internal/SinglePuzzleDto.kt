/*
 * Gson-mapped description of one puzzle: its id, code, name, purchase type, coin cost, label ids,
 * preview and image URLs, and an optional product. The `init` block sets non-null defaults for
 * every field except the id and product, so a key missing from the JSON leaves an empty string,
 * zero or an empty list instead of null. `equals` and `hashCode` use the same nine fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.SinglePuzzleProductDto

class SinglePuzzleDto {
    /**
     * Defaults to 0L, so a puzzle parsed without an id has id 0.
     */
    @SerializedName("id")
    val puzzleId = 0L

    @SerializedName("code")
    val code: String

    @SerializedName("name")
    val name: String

    @SerializedName("purchase_type")
    val purchaseType: Int

    @SerializedName("coins")
    val coins: Int

    @SerializedName("labels")
    val labels: List<Long>

    @SerializedName("preview_url")
    val previewUrl: String

    @SerializedName("image_url")
    val imageUrl: String

    @SerializedName("product")
    val product: SinglePuzzleProductDto? = null

    /**
     * Gives each non-nullable field a value, which lets the class be created without constructor
     * arguments.
     */
    init {
        this.code = ""
        this.name = ""
        this.purchaseType = 0
        this.coins = 0
        this.labels = emptyList()
        this.previewUrl = ""
        this.imageUrl = ""
    }

    /**
     * Checks cheap numeric fields first and then the strings, the list and the product, all nine
     * fields in all.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SinglePuzzleDto) return false

        if (puzzleId != o.puzzleId) return false
        if (coins != o.coins) return false
        if (code != o.code) return false
        if (name != o.name) return false
        if (labels != o.labels) return false
        if (purchaseType != o.purchaseType) return false
        if (previewUrl != o.previewUrl) return false
        if (imageUrl != o.imageUrl) return false
        if (product != o.product) return false

        return true
    }

    /**
     * Folds each field in as `31 * acc + hash`, starting from the id and ending with the product,
     * which adds 0 when null; for example, `code` gets multiplied by 31 seven more times while the
     * product's hash is added as is.
     */
    override fun hashCode(): Int {
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 *
                (31 * puzzleId.hashCode() + code.hashCode())
                + name.hashCode()) + purchaseType.hashCode())
                + coins.hashCode()) + labels.hashCode())
                + previewUrl.hashCode())
                + imageUrl.hashCode()) +
                if (product != null) product.hashCode() else 0
    }

    override fun toString(): String {
        return "SinglePuzzleDto(id=$puzzleId, code=$code, name=$name, purchaseType=$purchaseType, coins=$coins, labels=$labels, previewUrl=$previewUrl, imageUrl=$imageUrl, product=$product)"
    }
}
