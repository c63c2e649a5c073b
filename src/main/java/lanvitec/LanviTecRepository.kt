/*
 * Declares the source of partner projects and promo actions: a reactive static project list,
 * suspend calls for extended actions and settings, and local flags for the partner games popup.
 */
package lanvitec

import io.reactivex.Single
import app.renralor.PartnerType
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionsResponse
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

interface LanviTecRepository {

    fun getStaticProjects(): Single<List<LanviTecStaticProjectData>>

    suspend fun loadLanviTecActions(appType: PartnerType): PromoActionsResponse?
    suspend fun beginExtendedAction(actionId: String): PromoActionsResponse?
    fun addActionProgress(actionId: String, progress: Int): Single<PromoActionsResponse>
    suspend fun completeExtendedAction(actionId: String): PromoActionsResponse?
    suspend fun viewExtendedAction(actionId: String): PromoActionsResponse?
    suspend fun loadLanviTecSettings(): LanviTecSettingsResponse?

    fun notifyPartnerGamesPopupShown()
    /**
     * Marks a game as opened, keyed by its link; wasGameAlreadyOpened reads that same key back.
     */
    fun setGameAlreadyOpened(link: String)
    fun wasGameAlreadyOpened(link: String): Boolean

}
