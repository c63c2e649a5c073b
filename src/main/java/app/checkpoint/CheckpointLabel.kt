/*
 * Bundles the views that make up one checkpoint label so they travel together; only labelImage may
 * be absent (null).
 */
package app.checkpoint

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class CheckpointLabel(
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
