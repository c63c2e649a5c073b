/*
 * Groups one checkpoint's views so they travel together; only labelImage may be null.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

internal class CheckpointViews(
    val labelView: View,
    val labelImage: ImageView?,
    val labelText: TextView,
    val checkpointImage: ImageView,
    val checkpointImageBlocked: ImageView,
    val box: ImageView,
    val currency: ImageView,
    val progressBar: ProgressBar,
    val progressBarGlow: ImageView
)
