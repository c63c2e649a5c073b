/*
 * A Gson model of a shop screen response. The screen lists ordered type and id pairs under blocks
 * and full block bodies under content_blocks. Each content block holds items, and each item can
 * carry a product or a category. The SerializedName annotations map the snake_case JSON keys onto
 * these fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class ShopScreenDto(

    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("blocks") val blocks: List<BlocksOrderDto>,
    @SerializedName("content_blocks") val contentBlocks: List<ContentBlockDto>
) {

    /**
     * One entry of the screen's block order, holding a type string and an id.
     */
    data class BlocksOrderDto(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: Long
    )

    /**
     * contentSource, categoryId and tags are nullable, while content is not.
     */
    data class ContentBlockDto(

        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("size") val size: Int,
        @SerializedName("action") val action: String,
        @SerializedName("content_source") val contentSource: String?,
        @SerializedName("category_id") val categoryId: Long?,
        @SerializedName("content") val content: List<ContentBlockItemDto>,
        @SerializedName("tags") val tags: List<String>?
    )

    /**
     * product and category are both nullable, and nothing here ties either one to the type string.
     */
    data class ContentBlockItemDto(

        @SerializedName("id") val id: Long,
        @SerializedName("type") val type: String,
        @SerializedName("product") val product: ContentBlockProductDto?,
        @SerializedName("category") val category: ContentBlockCategoryDto?
    )

    data class ContentBlockProductDto(
        @SerializedName("id") val id: Long,
        @SerializedName("code") val code: String
    )

    data class ContentBlockCategoryDto(
        @SerializedName("id") val id: Long
    )
}
