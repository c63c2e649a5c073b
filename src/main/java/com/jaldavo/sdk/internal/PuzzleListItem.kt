/*
 * List entry that wraps a puzzle with subscription and lock flags, and derives access and reward
 * eligibility from the puzzle's package info.
 */
package com.jaldavo.sdk.internal

import app.localization.PackageType

class PuzzleListItem(
   var puzzle: NorsaTia,
   val isSubscribePuzzle: Boolean,
   private val needSubscribeForPlay: Boolean,
   val isSubribeActive: Boolean,
   private val isStartedPackage: Boolean,
   val isLocked: Boolean
) : TypedItem(PictureType.PUZZLE) {
   var isHandled: Boolean = false
      set(value) = run { field = value }

   override fun getTitle(): String? {
      return puzzle.title
   }

   /**
    * True when the package was started or the package type is USER.
    */
   val isAccessible: Boolean
      get() = isStartedPackage || puzzle.packageInfo.packageType == PackageType.USER

   val isRewardEligible: Boolean
      get() {
         val packageInfo = puzzle.packageInfo
         // Only ContentEvent packages can qualify; the smart cast gives access to eventType for
         // TypeIdUtils.isSecondaryType.
         return packageInfo is ContentEvent && TypeIdUtils.isSecondaryType(
            packageInfo.eventType
         )
      }
}
