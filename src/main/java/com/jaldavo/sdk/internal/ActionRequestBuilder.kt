/*
 * Builds an ActionModel from a PromoExtendedAction, a PromoArchive and an optional StoreProduct,
 * and stamps it with a finish time taken from server time. setUiData must be called before build,
 * because uiData is lateinit and resolveTarget reads it.
 */
package com.jaldavo.sdk.internal


internal class ActionRequestBuilder(private val action: PromoExtendedAction) {
    private lateinit var uiData: PromoArchive
    private var product: StoreProduct? = null

    fun setProduct(product: StoreProduct?): ActionRequestBuilder {
        this.product = product
        return this
    }

    fun setUiData(uiData: PromoArchive): ActionRequestBuilder {
        this.uiData = uiData
        return this
    }

    private fun resolveTarget(): PromoActionRewardSettings {
        // hasReward is checked first, so an action that has both flags takes this branch.
        if (action.hasReward()) {
            // Uses the content URL of the last completed item; with no completed item there is no
            // icon and no reward.
            val item = uiData.items.lastOrNull { it.isCompleted } ?: return PromoActionRewardSettings(null, false)
            return PromoActionRewardSettings(item.contentUrl, true)
        }
        // Shows the product's cover and name as reward text, but hasReward stays false.
        if (action.hasRewardText()) {
            val currentProduct = product
            return if (currentProduct == null) {
                PromoActionRewardSettings(null, false)
            } else {
                PromoActionRewardSettings(
                    iconUrl = currentProduct.coverUrl,
                    hasReward = false,
                    rewardText = currentProduct.name
                )
            }
        }
        return PromoActionRewardSettings(null, false)
    }

    fun build(): ActionModel {
        val content = LanviTecContent(uiData, resolveTarget())
        val actionModel = ActionModel(action, content)
        val modelAction = actionModel.action
        // Time-limited actions end at server time plus the larger of timeToStart and timeToFinish:
        // now 1000 with 30 and 60 gives 1060. Every other case gives 0.
        val finishTime = if (modelAction == null) 0L
        else {
            if (actionModel.isTimeLimited())
                ServerTimeUtils.getServerTimeSeconds() +
                        maxOf(modelAction.timeToStart, modelAction.timeToFinish)
            else 0L
        }
        actionModel.mFinishTime = finishTime
        return actionModel
    }

}
