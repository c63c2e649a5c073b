package com.rentania.utils.analytics

import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.utils.payer.PayerStatusManager

class HelpshiftMetadataProviderUseCaseImpl(
    private val levelManager: LevelManager,
    private val payerStatusManager: PayerStatusManager,
) : AnalyticsPropertiesProvider {
    override suspend operator fun invoke(): Map<String, Any> =
        buildMap<String, Any> {
            put("market_id", UserSession.getInstance().marketId)
            put("XID", UserSession.getInstance().zaldarenId)
            // The level is sent as a whole-number string; toInt() drops any fractional part, so
            // 12.7 is sent as "12".
            put("user_level", levelManager.getLevelAsync().toInt().toString())
            put("is_payer", payerStatusManager.isPayer())
        }
}
