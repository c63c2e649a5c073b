/*
 * Models the navigation actions a showcase can emit as a closed set of immutable data classes
 * under one sealed interface, each pairing its own target data with analytics parameters. Because
 * the interface is sealed, a `when` over it can be exhaustive without an else branch, and adding a
 * variant makes every such exhaustive `when` fail to compile until it handles the new case. Every
 * variant overrides toString so that the printed form starts with ShowcaseNavigationAction
 * followed by the variant name. Equals, hashCode and copy stay the data-class generated ones over
 * the constructor properties.
 */
package com.jaldavo.sdk.internal

import subscription.offers.SubscriptionDiscountOffer

sealed interface ShowcaseNavigationAction {

    /**
     * This is nullable at the interface level because Subscription, SubscriptionOfferDiscount,
     * SubscriptionOfferTrial and Empty accept null and default to it. The other variants narrow
     * the override to non-null, so code that holds only the interface type must still handle null.
     */
    val actionAnalyticsParams: ActionAnalyticsParams?

    data class Category(
        val id: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        // The hand-written toString replaces the data-class one. A property added to the
        // constructor will therefore not appear in the printed form unless it is also added to
        // this string, and the same holds for every variant below.
        override fun toString(): String =
            "ShowcaseNavigationActionCategory(id=$id, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class BlockSinglePuzzles(
        val blockId: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionBlockSinglePuzzles(blockId=$blockId, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * Equality compares id, code and the analytics parameters together, so two actions with the
     * same id but different codes are unequal.
     */
    data class Product(
        val id: Long,
        val code: String,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionProduct(id=$id, code=$code, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * This variant has no target data of its own. With the default null parameters, every
     * Subscription() equals every other one and they all share one hashCode.
     */
    data class Subscription(
        override val actionAnalyticsParams: ActionAnalyticsParams? = null
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSubscription(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * The offer type comes from the imported subscription.offers package. Equality of this action
     * depends on that type's own equals.
     */
    data class SubscriptionOfferDiscount(
        val offer: SubscriptionDiscountOffer,
        override val actionAnalyticsParams: ActionAnalyticsParams? = null
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSubscriptionOfferDiscount(offer=$offer, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * This is built the same way as SubscriptionOfferDiscount, but it is a separate class, so a
     * trial action and a discount action are never equal to each other.
     */
    data class SubscriptionOfferTrial(
        val offer: SubscriptionTrialOffer,
        override val actionAnalyticsParams: ActionAnalyticsParams? = null
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSubscriptionOfferTrial(offer=$offer, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class Link(
        val link: String,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionLink(link=$link, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * The failed item is identified only by its productCode string, not by the numeric id that
     * Product also carries.
     */
    data class DownloadFailed(
        val productCode: String,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionDownloadFailed(productCode=$productCode, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * This variant holds only analytics parameters, so two Started actions with equal parameters
     * compare equal and cannot be told apart.
     */
    data class Started(override val actionAnalyticsParams: ActionAnalyticsParams) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionStarted(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * Inside this interface the nested name NorsaTia hides the top-level class, so the property
     * type must stay fully qualified. A bare NorsaTia here would mean this action type itself.
     */
    data class NorsaTia(
        val norsaTia: com.jaldavo.sdk.internal.NorsaTia,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionNorsaTia(norsaTia=$norsaTia, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * Fully qualified for the same reason as NorsaTia: the nested name hides the top-level
     * SinglePuzzle.
     */
    data class SinglePuzzle(
        val item: com.jaldavo.sdk.internal.SinglePuzzle,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSinglePuzzle(item=$item, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class Social(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSocial(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * soPuzzle may be null, so this action can exist without a puzzle; the printed form then shows
     * soPuzzle=null.
     */
    data class SocialPuzzle(
        val soPuzzle: Puzzle?,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionSocialPuzzle(soPuzzle=$soPuzzle, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class MyCollection(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollection(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * It has the same id-plus-analytics shape as Category, but data-class equality also checks the
     * class. A MyCollectionPackage and a Category with identical values are therefore never equal.
     */
    data class MyCollectionPackage(
        val id: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollectionPackage(id=$id, actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class MyCollectionSinglePuzzles(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollectionSinglePuzzles(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class Shop(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionShop(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class MyCollectionStarted(override val actionAnalyticsParams: ActionAnalyticsParams) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollectionStarted(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class MyCollectionCreated(override val actionAnalyticsParams: ActionAnalyticsParams) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollectionCreated(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    data class MyCollectionAssembled(override val actionAnalyticsParams: ActionAnalyticsParams) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionMyCollectionAssembled(actionAnalyticsParams=$actionAnalyticsParams)"
    }

    /**
     * Like the subscription variants, its analytics parameters default to null, so Empty() can be
     * created without arguments.
     */
    data class Empty(override val actionAnalyticsParams: ActionAnalyticsParams? = null) : ShowcaseNavigationAction {
        override fun toString(): String =
            "ShowcaseNavigationActionEmpty(actionAnalyticsParams=$actionAnalyticsParams)"
    }
}
