package com.jaldavo.sdk.internal

data class BlocksPromoBannersEntity(
    val blockId: Long,
    val bannerId: Long,
    val blockType: BlockType2,
    val order: Int
) {
    companion object
}
