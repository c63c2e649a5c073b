/*
 * Describes the main screen payload as Gson reads it: an id and a name, plus one list per block
 * kind, each bound to its JSON key by @SerializedName.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Started, my-collection and social puzzle blocks share the SizableBlock type. The promoBlocks and
 * socialBlocks properties have names that differ from their JSON keys, because the annotation, not
 * the property name, sets the key.
 */
data class MainScreenDto (
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("blocks")
    val blocks: List<BlocksOrderDto>,
    @SerializedName("promo_blocks")
    val promoBlocks: List<PromoBlockDto>,
    @SerializedName("started_blocks")
    val startedBlocks: List<SizableBlock>,
    @SerializedName("subscription_blocks")
    val subscriptionBlocks: List<SubscriptionBlockDto>,
    @SerializedName("my_collection_blocks")
    val myCollectionBlocks: List<SizableBlock>,
    @SerializedName("puzzles_blocks")
    val puzzlesBlocks: List<PuzzlesBlockDto>,
    @SerializedName("content_blocks")
    val contentBlocks: List<ContentBlockDto>,
    @SerializedName("social_puzzles_blocks")
    val socialBlocks: List<SizableBlock>
)
