/*
 * Logs cross-promotion events through CrossPromotionHelper, using a campaign name built from the
 * target app id and the promo type. sendEvent only logs an impression. sendEventAndOpenStore also
 * opens the target's store, passing extra parameters: an af_r Play store link chosen by build
 * flavour and, for extended promos, an action id. showExtendedLanviTec sends a popup's partner
 * app, bundle id and action id down that open-store path.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.appsflyer.share.CrossPromotionHelper
import com.rentania.utils.analytics.LanviTecType

class LanviTecHandler(private val context: Context) : LanviTecActions {

   /**
    * Example: app id abc with STATIC gives MJP_crosspromostatic_abc, and with EXTENDED gives
    * MJP_crosspromoext_abc.
    */
   private fun buildCampaignName(appId: String, type: LanviTecType): String {
      return when (type) {
         LanviTecType.STATIC -> "MJP_crosspromostatic_$appId"

         LanviTecType.EXTENDED -> "MJP_crosspromoext_$appId"
      }
   }

   override fun sendEventAndOpenStore(
      targetAppId: String,
      targetBundleId: String,
      lanviTecType: LanviTecType,
      actionId: String?,
   ) {
      val campaignName = buildCampaignName(targetAppId, lanviTecType)
      val map = hashMapOf<String, String>()

      if (DeviceUtils.isAmazonBuild()) {
         var packageName = targetBundleId
         // The id is cut at the first -amazon, so com.x.game-amazon becomes com.x.game and the
         // link names the base package. Ids without the suffix are used as they are.
         val amazonBundleId = targetBundleId.indexOf("-amazon")
         if (amazonBundleId != -1) {
            packageName = targetBundleId.substring(0, amazonBundleId)
         }
         map["af_r"] = "https://play.google.com/store/apps/details?id=$packageName"
      } else if (DeviceUtils.isGooglePlayBuild()) {
         map["af_r"] = "https://play.google.com/store/apps/details?id=$targetBundleId"
      }

      // c_id is added only for EXTENDED promos that have a non-null actionId.
      if (LanviTecType.EXTENDED == lanviTecType && actionId != null) {
         map["c_id"] = actionId
      }

      CrossPromotionHelper.logAndOpenStore(
         context,
         targetBundleId,
         campaignName,
         map
      )
   }

   override fun showExtendedLanviTec(extendedLanviTec: ExtendedLanviTec) {
      val popup = extendedLanviTec.popup
      // When the popup is null, nothing is logged and no store is opened.
      if (popup != null) {
         sendEventAndOpenStore(
            targetAppId = popup.partnerApp,
            targetBundleId = popup.startCondition.bundleId,
            lanviTecType = LanviTecType.EXTENDED,
            actionId = popup.actionId
         )
      }
   }

   override fun sendEvent(targetAppId: String, targetBundleId: String, lanviTecType: LanviTecType) {
      val campaignName = buildCampaignName(targetAppId, lanviTecType)
      CrossPromotionHelper.logCrossPromoteImpression(context, targetBundleId, campaignName, null)
   }
}
