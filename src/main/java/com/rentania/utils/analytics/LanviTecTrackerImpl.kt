/*
 * Logs cross-promotion events through AppsFlyer's CrossPromotionHelper. Each call builds a
 * campaign key from the promo type and target app id. It then either logs an impression or logs a
 * click and opens the store for targetBundleId. The PromoItem overload unwraps its promoAction and
 * forwards to the id-based method as an EXTENDED promo.
 */
package com.rentania.utils.analytics

import android.content.Context
import com.appsflyer.share.CrossPromotionHelper
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import app.puzzle.model.PromoItem
import java.util.HashMap

class LanviTecTrackerImpl(
    val context: Context,
) : LanviTecTracker {
    /**
     * The key embeds the type and target id, e.g. STATIC with target abc gives
     * MJP_crosspromostatic_abc.
     */
    private fun buildPromoKey(targetAppId: String, lanviTecType: LanviTecType): String {
        return when (lanviTecType) {
            LanviTecType.STATIC -> "MJP_crosspromostatic_$targetAppId"
            LanviTecType.EXTENDED -> "MJP_crosspromoext_$targetAppId"
        }
    }

    /**
     * Does nothing when the item has no promoAction.
     */
    override fun sendEventAndOpenStore(extendedLanviTec: PromoItem) {
        extendedLanviTec.promoAction?.let { extendedAction ->
            sendEventAndOpenStore(
                extendedAction.partnerApp,
                extendedAction.startCondition.bundleId,
                LanviTecType.EXTENDED,
                extendedAction.actionId
            )
        }
    }

    override fun sendEventImpression(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType
    ) {
        val key = buildPromoKey(
            targetAppId = targetAppId,
            lanviTecType = lanviTecType
        )
        // Impressions carry no custom parameters.
        CrossPromotionHelper.logCrossPromoteImpression(
            context,
            targetBundleId,
            key,
            null
        )
    }


    override fun sendEventAndOpenStore(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType,
        actionId: String?
    ) {
        val customParams = HashMap<String, String>()
        // On Amazon builds af_r is set to a Play Store details address built from the bundle id
        // with its Amazon suffix removed.
        if (BuildFlavor.isAmazon()) {
            var androidTargetBundleId = targetBundleId
            // Everything from the first "-amazon" onward is cut: game-amazon and game-amazon-beta
            // both become game; ids without it are kept whole.
            val dashIndex = androidTargetBundleId.indexOf("-amazon")
            if (dashIndex != -1) {
                androidTargetBundleId = androidTargetBundleId.substring(0, dashIndex)
            }
            customParams["af_r"] =
                "https://play.google.com/store/apps/details?id=$androidTargetBundleId"
        }
        val promoKey = buildPromoKey(
            targetAppId = targetAppId,
            lanviTecType = lanviTecType
        )

        // c_id is sent only for EXTENDED promos with a non-null action id.
        if (lanviTecType == LanviTecType.EXTENDED && actionId != null) {
            customParams["c_id"] = actionId
        }

        CrossPromotionHelper.logAndOpenStore(
            context,
            targetBundleId,
            promoKey,
            customParams
        )
    }
}
