package io.oblatec.internal.ui

import android.content.Context

/**
 * Extension function that converts a dp value (Int) to pixels.
 *
 * @param context The context used to obtain the display metrics.
 * @return The pixel value as an Int.
 */
fun Int.dpToPx(context: Context): Int {
  // toInt truncates, so 3 dp at density 2.625 gives 7.875, which becomes 7 px.
  return (this * context.resources.displayMetrics.density).toInt()
}
