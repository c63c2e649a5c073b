package com.jaldavo.sdk.internal

internal data class BlockOrderEntity(
    val id: Long,
    val type: BlockType2,
    val order: Int
) {

    /**
     * The empty companion lets extension functions be declared on it.
     */
    companion object
}
