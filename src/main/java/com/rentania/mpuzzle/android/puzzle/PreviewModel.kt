/*
 * Wraps a single Android Uri; as a data class, it compares and copies by that Uri.
 */
package com.rentania.mpuzzle.android.puzzle

import android.net.Uri

data class PreviewModel(
    val uri: Uri
)
