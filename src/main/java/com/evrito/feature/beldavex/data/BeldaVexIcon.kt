package com.evrito.feature.beldavex.data

import java.io.File

/**
 * Plain class, so equality is by reference; icon may be null.
 */
internal class BeldaVexIcon(
    val icon: File?,
    val value: String,
)
