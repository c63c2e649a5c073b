/*
 * Builds the offer items shown after a puzzle and the card holders that draw them. The typed
 * createNextOffer overloads pick an item class from their argument and pass it, with that
 * argument, to the generic createNextOffer(clazz, vararg params). The generic method casts the
 * params by position and builds the item. Only its PuzzleDialogItem and LockedPuzzleItem branches
 * ask SubscribeManager for subscription flags. createNextOfferCard takes a built item, picks its
 * holder by runtime type, inflates it into the container and returns it hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.belvibex.view.BelvaDorCardHolder
import app.belvibex.view.CardHolder
import app.belvibex.view.ConversionCardHolder
import app.belvibex.view.LanviTecCardHolder
import app.belvibex.view.DiscountCardHolder
import app.belvibex.view.LockTapeCardHolder
import app.belvibex.view.LockTapeOfferHolder
import app.belvibex.view.MorePuzzlesCardHolder
import app.belvibex.view.NextOfferCardHolder
import app.belvibex.view.BelviBexCardHolder
import app.belvibex.view.PlainCardHolder
import app.pattern.Difficulty
import app.puzzle.model.Product
import offers2.OfferType
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelvaDorItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecDataItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecProductItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.DifficultyPuzzleItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LockedPuzzleItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextLanviTecData
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PriceItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PuzzleDialogItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NorsaTiaItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleLanviTecItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SocialPuzzleDialogItem
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.user.SubscribeManager
import io.reactivex.subjects.Subject
import listitems.ClickEvent
import app.store.StoreOffer

/**
 * subscribeManager is read only by the PuzzleDialogItem and LockedPuzzleItem branches of the
 * generic builder. Declaring it val also makes it a public property of the factory.
 */
class BelviBexOfferFactory(val subscribeManager: SubscribeManager) : NextOfferFactory {

    override fun createNextOffer(norsaTia: Puzzle): BelviBexItem {
        // Branches are tested from top to bottom, so a puzzle flagged both daily and story becomes
        // a LockedPuzzleItem, and one with neither flag falls to PuzzleDialogItem.
        val offerClass: Class<out BelviBexItem> = when {
            norsaTia.isDaily -> {
                LockedPuzzleItem::class.java
            }
            norsaTia.isStory -> {
                NorsaTiaItem::class.java
            }
            else -> PuzzleDialogItem::class.java
        }
        // The puzzle goes through as the single param, and each branch this can reach reads it as
        // params[0].
        return createNextOffer(offerClass, norsaTia)
    }

    override fun createNextOffer(norsaTia: Puzzle, difficulty: Difficulty): BelviBexItem {
        return createNextOffer(DifficultyPuzzleItem::class.java, norsaTia, difficulty)
    }

    /**
     * This builds the item directly instead of going through the generic createNextOffer(clazz,
     * params), which has no branch for SinglePuzzleLanviTecItem.
     */
    override fun createNextOfferAnniversary(singlePuzzle: SinglePuzzle): BelviBexItem {
        return SinglePuzzleLanviTecItem(singlePuzzle)
    }

    /**
     * Maps each item type to the card holder that renders it. Several item types share
     * LockTapeCardHolder. An item type with no branch here throws NoWhenBranchMatchedException,
     * so every new BelviBexItem subtype needs a holder added.
     */
    override fun <T : BelviBexItem> createNextOfferCard(
        offer: T,
        container: ViewGroup,
        clickSubject: Subject<ClickEvent>?,
    ): BelviBexCardHolder<*, *> {
        val inflater = LayoutInflater.from(container.context)
        // Unlike the generic builder, this when uses is-checks, so a subclass of a listed item
        // matches the first supertype branch above it.
        val card = when (offer) {
            is DifficultyPuzzleItem -> LockTapeCardHolder(offer, inflater, container, clickSubject)
            is NorsaTiaItem -> PlainCardHolder(offer, inflater, container, clickSubject)
            is LockedPuzzleItem -> LockTapeCardHolder(offer, inflater, container, clickSubject)
            is PuzzleDialogItem -> LockTapeCardHolder(offer, inflater, container, clickSubject)
            is SocialPuzzleDialogItem -> LockTapeOfferHolder(offer, inflater, container, clickSubject)
            is SinglePuzzleItem -> CardHolder(offer, inflater, container, clickSubject)
            is LanviTecDataItem -> LanviTecCardHolder(offer, inflater, container, clickSubject)
            is OfferTypeItem -> ConversionCardHolder(offer, inflater, container, clickSubject)
            is BelvaDorItem -> BelvaDorCardHolder(offer, inflater, container, clickSubject)
            is PriceItem -> DiscountCardHolder(offer, inflater, container, clickSubject)
            is LanviTecProductItem -> NextOfferCardHolder(offer, inflater, container, clickSubject)
            is SinglePuzzleLanviTecItem -> MorePuzzlesCardHolder(offer, inflater, container, clickSubject)
            else -> throw NoWhenBranchMatchedException()
        }
        // INVISIBLE keeps the inflated card in the layout and holding its space, but it is not
        // drawn until code outside this method changes its visibility.
        card.view.visibility = View.INVISIBLE
        return card
    }

    override fun createNextOffer(puzzleSo: SoPuzzle): BelviBexItem {
        // A social puzzle item gets LockTapeOfferHolder, not the LockTapeCardHolder used for
        // ordinary puzzle items.
        return createNextOffer(SocialPuzzleDialogItem::class.java, puzzleSo)
    }

    override fun createNextOffer(singlePuzzle: SinglePuzzle): BelviBexItem {
        return createNextOffer(SinglePuzzleItem::class.java, singlePuzzle)
    }

    override fun createNextOffer(isPlayables: Boolean): BelviBexItem {
        return createNextOffer(LanviTecDataItem::class.java, isPlayables)
    }

    /**
     * Each branch reads its inputs from params by position and casts them with as. A missing
     * argument throws ArrayIndexOutOfBoundsException, an argument of the wrong type throws
     * ClassCastException, and extra arguments are ignored. The declared return type is
     * BelviBexItem, not T.
     */
    override fun <T : BelviBexItem> createNextOffer(clazz: Class<T>, vararg params: Any): BelviBexItem {
        // The class is matched by equality, so a subclass of a listed item does not match its
        // parent's branch and ends in NoWhenBranchMatchedException.
        return when (clazz) {
            PuzzleDialogItem::class.java -> {
                val norsaTia = params[0] as Puzzle
                // True only when no subscription is active and the puzzle is a subscription
                // puzzle. With an active subscription, && short-circuits, so isSubscribePuzzle is
                // not called and the flag is false.
                val isSubscribe = !subscribeManager.isSubscribeActive() && subscribeManager.isSubscribePuzzle(norsaTia)
                // This flag comes from needSubscribeForPlay alone and does not depend on whether a
                // subscription is active.
                val isNeedSubscribe = subscribeManager.needSubscribeForPlay(norsaTia)
                PuzzleDialogItem(norsaTia, isSubscribe, isNeedSubscribe)
            }
            NorsaTiaItem::class.java -> {
                val norsaTia = params[0] as Puzzle
                NorsaTiaItem(norsaTia)
            }
            DifficultyPuzzleItem::class.java -> {
                val norsaTia = params[0] as Puzzle
                // Difficulty is the second positional argument, matching
                // createNextOffer(norsaTia, difficulty).
                val difficulty = params[1] as Difficulty
                DifficultyPuzzleItem(norsaTia, difficulty)
            }
            LockedPuzzleItem::class.java -> {
                val norsaTia = params[0] as Puzzle
                // Both flags are computed the same way as in the PuzzleDialogItem branch; only the
                // item class differs.
                val isSubscribe = !subscribeManager.isSubscribeActive() && subscribeManager.isSubscribePuzzle(norsaTia)
                val isNeedSubscribe = subscribeManager.needSubscribeForPlay(norsaTia)
                LockedPuzzleItem(norsaTia, isSubscribe, isNeedSubscribe)
            }
            SocialPuzzleDialogItem::class.java -> {
                val puzzleSo = params[0] as SoPuzzle
                SocialPuzzleDialogItem(puzzleSo)
            }
            SinglePuzzleItem::class.java -> {
                val singlePuzzle = params[0] as SinglePuzzle
                SinglePuzzleItem(singlePuzzle)
            }
            LanviTecDataItem::class.java -> {
                val lanviTec = params[0] as NextLanviTecData
                LanviTecDataItem(lanviTec)
            }
            OfferTypeItem::class.java -> {
                // This branch expects StoreOffer.OfferType, while the BelvaDorItem branch expects
                // the separate offers2.OfferType, so passing one where the other is expected fails
                // the cast.
                val offerType = params[0] as StoreOffer.OfferType
                OfferTypeItem(offerType)
            }
            BelvaDorItem::class.java -> {
                val offerSystemState = params[0] as OfferType
                BelvaDorItem(offerSystemState)
            }
            PriceItem::class.java -> {
                val priceVal = params[0] as String
                PriceItem(priceVal)
            }
            LanviTecProductItem::class.java -> {
                // No typed overload routes to this branch or to the OfferTypeItem, BelvaDorItem
                // and PriceItem branches. They are reached only by calling this method with the
                // class.
                val product = params[0] as Product
                LanviTecProductItem(product)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
