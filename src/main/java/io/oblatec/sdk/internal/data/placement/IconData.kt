/*
 * Immutable icon placement settings: the shared placement fields plus an action button position
 * and an optional countdown in seconds.
 */
package io.oblatec.sdk.internal.data.placement

import io.oblatec.sdk.AdPosition
import io.oblatec.sdk.AdUnit

internal data class IconData(
  override val pos: AdPosition,
  override val x: Int,
  override val y: Int,
  override val size: Int,
  override val color: Int,
  override val actionType: AdUnit.ActionButtonType,
  override val actionButtonDelayMillis: Float,
  override val windowFlags: Int,
  val actionButtonPosition: AdUnit.ActionButtonPosition,
  val actionButtonCountdownSeconds: Int?,
  override val shouldUsePopup: Boolean
) : PlacementData<IconData>() {

  /**
   * Returns a copy, so the original stays unchanged and every field other than pos, x and y
   * carries over.
   */
  override fun withUpdatedPosition(pos: AdPosition, x: Int, y: Int): IconData = copy(pos = pos, x = x, y = y)
}
