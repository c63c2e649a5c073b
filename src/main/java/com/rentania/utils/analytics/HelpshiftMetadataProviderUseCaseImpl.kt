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
            // Helpshift metadata holds no nulls, so an id that is not known yet is left out.
            UserSession.getInstance().marketId?.let { put("market_id", it) }
            UserSession.getInstance().zaldarenId?.let { put("XID", it) }
            // The level is sent as a whole-number string; toInt() drops any fractional part, so
            // 12.7 is sent as "12".
            put("user_level", levelManager.getLevelAsync().toInt().toString())
            put("is_payer", payerStatusManager.isPayer())
        }
}
