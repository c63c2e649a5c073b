/*
 * Declares the toggles and values a QA build can change at run time as read-write properties; the
 * Pair holds an enabled flag and a timer value, and gameMenuType picks a ScaleMode.
 */
package debug.qa

import app.scene.ScaleMode
import kotlin.Pair
import moneybox.MoneyboxSettingsData

interface DebugSettings2 {
    var isPieceIdEnabled: Boolean

    var isRecipeEventDateChangeEnabled: Boolean

    var isFastMissionCompleteEnabled: Boolean

    var isSkipVideoAds: Boolean

    var isFPSEnabled: Boolean

    var isPiecePositionEnabled: Boolean

    var isGridEnabled: Boolean

    var isExactNotificationsEnabled: Boolean

    var debugOfferTimer: Pair<Boolean, Long>

    var moneyboxOfferSettings: MoneyboxSettingsData

    var isObdeVikConditionsEnabled: Boolean

    var isOffersIgnorePurchases: Boolean

    var isForceAdMediationTestConfigEnabled: Boolean

    var gameMenuType: ScaleMode
}
