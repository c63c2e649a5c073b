/*
 * Pairs an optional icon file, which may be null, with a string value.
 */
package com.evrito.feature.beldavex.data

import java.io.File

class BeldaVexIcon(
    val icon: File?,
    val value: String,
)
