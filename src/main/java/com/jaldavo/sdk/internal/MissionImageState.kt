/*
 * Holds one image-state record for a package; only id is mutable and it defaults to 0.
 */
package com.jaldavo.sdk.internal

class MissionImageState(
    var id: Int = 0,

    val packageId: String,

    val imageStateId: String,

    val imageStatePattern: String,

    val imageStateDifficulties: String,
) {
    companion object
}
