/*
 * Plain state for one progress step; isCurrent is its only mutable field.
 */
package com.evrito.feature.sollavex.presentation.room.progress

import java.io.File

class ProgressItemData(
    val index: Int,
    val isCompleted: Boolean,
    var isCurrent: Boolean,
    val actionIcon: File,
    val progress: Float
)
