/*
 * Gson maps each property from the JSON key in its SerializedName, so renaming a property does not
 * change parsing. The blocks list sits beside lists for promo, started, subscription, collection,
 * puzzle, content and social blocks.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class MainScreenDto(
    @SerializedName("id") private val id: Long,
    @SerializedName("name") private val name: String,
    @SerializedName("blocks") val blocks: List<BlocksOrderDto>,
    @SerializedName("promo_blocks") val promoBlocks: List<PromoBlock>,
    @SerializedName("started_blocks") val startedBlocks: List<IdBlockDto>,
    @SerializedName("subscription_blocks") val subscriptionBlocks: List<SubscriptionBlock>,
    @SerializedName("my_collection_blocks") val myCollectionBlocks: List<IdBlockDto>,
    @SerializedName("puzzles_blocks") val puzzlesBlocks: List<PuzzleBlockDto>,
    @SerializedName("content_blocks") val contentBlocks: List<ContentBlock2>,
    @SerializedName("social_puzzles_blocks") val socialBlocks: List<IdBlockDto>,
)
