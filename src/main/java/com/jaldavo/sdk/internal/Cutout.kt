package com.jaldavo.sdk.internal

import app.atlas.Atlas

/**
 * Cutout description.
 *
 * @property type Cutout shape type
 * @property atlas Atlas of the cutout
 * @property images Images of the cutout by key
 */
data class Cutout(
    val type: CutoutShape,
    val atlas: String,
    val images: Map<String, String>,
)
