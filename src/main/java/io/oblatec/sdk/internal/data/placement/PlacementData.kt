/*
 * Sealed base for placement variants: shared display fields plus a move operation whose self-type
 * T lets callers reposition a variant without casting.
 */
package io.oblatec.sdk.internal.data.placement

import io.oblatec.sdk.AdPosition
import io.oblatec.sdk.AdUnit

internal sealed class PlacementData<T : PlacementData<T>> {
  abstract val color: Int
  abstract val size: Int
  abstract val x: Int
  abstract val y: Int
  abstract val actionButtonDelayMillis: Float
  abstract val pos: AdPosition
  abstract val actionType: AdUnit.ActionButtonType
  abstract val windowFlags: Int
  abstract val shouldUsePopup: Boolean

  /**
   * IconData binds T to itself, so moving it returns an IconData.
   */
  abstract fun withUpdatedPosition(pos: AdPosition, x: Int, y: Int): T
}
