/*
 * Assembles a PromoItem from a PromoExtendedAction plus a product and UI data supplied through
 * chained add calls. The reward display is chosen from the action's reward kind, and the finish
 * time is computed against server time.
 */
package com.rentania.utils.lanvitec

import app.promo.PromoExtendedAction
import app.puzzle.model.Product
import app.puzzle.model.PromoActionRewardSettings
import app.puzzle.model.PromoActionSettings
import app.puzzle.model.PromoActionUIData
import app.puzzle.model.PromoItem
import app.time.ServerTimeUtils
import kotlin.math.max

/**
 * addUIData must be called before build, because uiData is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. addProduct is optional.
 */
class LanviTecBuilder(private val action: PromoExtendedAction) {
    private var product: Product? = null
    private lateinit var uiData: PromoActionUIData

    /**
     * A coins reward is checked before a pack reward, so an action reporting both gets the coins
     * display. A pack reward with no product falls back to default settings.
     */
    private fun buildRewardInfo(): PromoActionRewardSettings =
        when {
            // A coins reward shows the content of the last completed slide. With no completed
            // slide, the default settings are used.
            action.hasCoinsReward() -> uiData.actionSlides.lastOrNull { it.isCompleted }
                ?.let { PromoActionRewardSettings(it.contentUrl, true) } ?: PromoActionRewardSettings()
            action.hasPackReward() ->
                product?.let {
                    PromoActionRewardSettings(it.bigIconUrl, name = it.name)
                } ?: PromoActionRewardSettings()
            else -> PromoActionRewardSettings()
        }

    fun addProduct(product: Product?) = apply { this.product = product }

    fun addUIData(uiData: PromoActionUIData) = apply { this.uiData = uiData }

    fun build(): PromoItem =
        PromoItem(
            action,
            PromoActionSettings(
                uiData,
                buildRewardInfo()
            )
        ).apply {
            // A null promoAction or an inactive item gives 0. Otherwise the larger of the two
            // offsets is added to the current server time; for example, timeToStart 0 and
            // timeToFinish 3600 give server time plus 3600.
            mFinishTime = promoAction?.let {
                if (isActive) {
                    max(it.timeToStart, it.timeToFinish) + ServerTimeUtils.getServerTime()
                } else {
                    0
                }
            } ?: 0
        }
}
