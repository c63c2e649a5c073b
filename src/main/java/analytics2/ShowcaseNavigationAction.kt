/*
 * Defines the closed set of navigation targets a showcase can trigger, each a data class holding
 * its own target data plus analytics parameters for the action. Because the interface is sealed,
 * every subtype is declared here, so a when expression over it can be exhaustive, and adding a
 * variant makes such expressions fail to compile until they handle it.
 */
package analytics2

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionTrialOffer

sealed interface ShowcaseNavigationAction {
    /**
     * Nullable at this level so four variants (Subscription, both subscription offers and Empty)
     * can default it to null; every other variant requires a non-null value, so a null check is
     * only needed when the concrete type is unknown.
     */
    val actionAnalyticsParams: ActionAnalyticsParams?

    data class ShowcaseNavigationActionShop(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction


    /**
     * Carries both a numeric id and a string code; data class equality compares both plus the
     * analytics params, so two actions for one product with different params are unequal.
     */
    data class ShowcaseNavigationActionProduct(
        val id: Long,
        val code: String,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionSinglePuzzle(
        val item: SinglePuzzle,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionBlockSinglePuzzles(
        val blockId: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionCategory(
        val id: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollection(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionLink(
        val link: String, override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    /**
     * The puzzle is nullable, so this action can be built without one and whoever handles it must
     * cope with null.
     */
    data class ShowcaseNavigationActionSocialPuzzle(
        val soPuzzle: SoPuzzle?,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionSocial(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    /**
     * The default lets this be created with no arguments, carrying no analytics params.
     */
    data class ShowcaseNavigationActionSubscription(
        override val actionAnalyticsParams: ActionAnalyticsParams? = null,
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollectionPackage(
        val id: Long,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollectionStarted(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollectionAssembled(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollectionSinglePuzzles(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionMyCollectionCreated(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionStarted(
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionNorsaTia(
        val norsaTia: Puzzle, override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    /**
     * The trial offer object is required even though analytics params may be omitted.
     */
    data class ShowcaseNavigationActionSubscriptionOfferTrial(
        val offer: SubscriptionTrialOffer,
        override val actionAnalyticsParams: ActionAnalyticsParams? = null,
    ) : ShowcaseNavigationAction

    data class ShowcaseNavigationActionSubscriptionOfferDiscount(
        val offer: SubscriptionDiscountOffer,
        override val actionAnalyticsParams: ActionAnalyticsParams? = null,
    ) : ShowcaseNavigationAction

    /**
     * Identifies the product only by its string code, unlike the Product variant, which also
     * carries an id.
     */
    data class ShowcaseNavigationActionDownloadFailed(
        val productCode: String,
        override val actionAnalyticsParams: ActionAnalyticsParams
    ) : ShowcaseNavigationAction

    /**
     * With its only field defaulted, ShowcaseNavigationActionEmpty() is valid, and any two such
     * instances with null params are equal.
     */
    data class ShowcaseNavigationActionEmpty(
        override val actionAnalyticsParams: ActionAnalyticsParams? = null,
    ) : ShowcaseNavigationAction
}
