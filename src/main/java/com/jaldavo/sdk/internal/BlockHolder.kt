package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * block is mutable, so whoever reads it later runs whichever block was set last.
 */
internal class BlockHolder(
    /**
     * A block run with a [ContentDrawScope] receiver.
     */
    var block: ContentDrawScope.() -> Unit
)
