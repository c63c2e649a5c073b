/*
 * Builds BelviBex items for the next-offer list from several sources: a puzzle (optionally with a
 * difficulty), a showcase single puzzle, a social puzzle, a boolean flag, or a class with
 * arguments. It also turns any item into a card view holder inside a given container.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import android.view.ViewGroup
import app.belvibex.view.BelviBexCardHolder
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import io.reactivex.subjects.Subject
import listitems.ClickEvent

interface NextOfferFactory {
    fun createNextOffer(norsaTia: Puzzle): BelviBexItem

    fun createNextOffer(norsaTia: Puzzle, difficulty: Difficulty): BelviBexItem

    fun createNextOffer(singlePuzzle: SinglePuzzle): BelviBexItem

    fun createNextOffer(puzzleSo: SoPuzzle): BelviBexItem

    /**
     * The item class and the vararg params are passed as they are, with no compile-time check of
     * their count or types.
     */
    fun <T : BelviBexItem> createNextOffer(clazz: Class<T>, vararg params: Any): BelviBexItem

    fun createNextOffer(isPlayables: Boolean): BelviBexItem

    fun createNextOfferAnniversary(singlePuzzle: SinglePuzzle): BelviBexItem

    /**
     * The click subject is nullable, so callers may build a card without one.
     */
    fun <T : BelviBexItem> createNextOfferCard(
        offer: T,
        container: ViewGroup,
        clickSubject: Subject<ClickEvent>?
    ): BelviBexCardHolder<*, *>
}
