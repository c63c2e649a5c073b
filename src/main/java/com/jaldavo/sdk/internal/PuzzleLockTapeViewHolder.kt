/*
 * Binds a social puzzle card and shows the two lock tape views only while the item is locked.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listitems.ClickEvent

internal class PuzzleLockTapeViewHolder(
   belviBex: SocialPuzzleItem,
   inflater: LayoutInflater,
   parent: ViewGroup,
   clickSubject: ClickSubject<ClickEvent>?
): BelviBexCard<SocialPuzzleItem, NextOfferPuzzleCardBinding>(
   belviBex,
   NextOfferPuzzleCardBinding.inflate(inflater, parent, false),
   clickSubject
) {

   /**
    * GONE rather than INVISIBLE, so the tapes take no layout space on unlocked cards.
    */
   init {
      if (item.isLocked) {
         binding.lockTapeLeft.visibility = View.VISIBLE
         binding.lockTapeRight.visibility = View.VISIBLE
      } else {
         binding.lockTapeLeft.visibility = View.GONE
         binding.lockTapeRight.visibility = View.GONE
      }
   }
}
