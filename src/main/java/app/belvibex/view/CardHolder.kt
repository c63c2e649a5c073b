/*
 * Card holder for SinglePuzzleItem entries that hands an inflated NextOfferPuzzleCardBinding and
 * the click subject to the shared base class.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleItem
import com.jaldavo.sdk.internal.NextOfferPuzzleCardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

/**
 * Passing false to inflate leaves the view unattached while still using parent for its layout
 * params.
 */
class CardHolder(belviBex: SinglePuzzleItem, inflater: LayoutInflater, parent: ViewGroup, clickSubject: Subject<ClickEvent>?)
    : BelviBexCardHolder<SinglePuzzleItem, NextOfferPuzzleCardBinding>(
        belviBex,
        NextOfferPuzzleCardBinding.inflate(inflater, parent, false),
        clickSubject
)
