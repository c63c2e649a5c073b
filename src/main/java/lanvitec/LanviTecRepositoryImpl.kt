/*
 * Implements the repository by forwarding action and settings calls to evritoApi.xsfServer and
 * keeping popup and opened-game state in a Settings2 store. Static projects pass through two steps
 * in order: checkStatus rejects a response whose status is not 0, then convertProjects drops
 * entries with an empty banner and marks the rest active with their installed state. The store is
 * created lazily, so no context lookup runs until a popup or game flag is first read or written.
 */
package lanvitec

import io.reactivex.Single
import app.renralor.PartnerType
import app.device.NetworkUtils
import app.promo.PromoActionsResponse
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.utils.AppContext
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.exception.XsfActionFailedException
import xsf.auth.BaseResponse
import projects.ProjectsResponse

class LanviTecRepositoryImpl(private val evritoApi: ApiServers) : LanviTecRepository {

    /**
     * Built on first access from the application context under PREFS_NAME, then reused for every
     * later read and write.
     */
    private val prefs: Settings2 by lazy { createPrefs() }

    private fun getPopupShowCounter() = getPrefs().load(XSF_GAMES_POPUP_SHOW_COUNTER_KEY, 0)
    @JvmName("prefsOf")
    private fun getPrefs() = prefs

    private val validateResponse: (
        response: ProjectsResponse
    ) -> ProjectsResponse = {
        checkStatus(it)
    }

    /**
     * Three projects, one with an empty banner, yield two items, each with isActive true and
     * isShown still false from the mapper.
     */
    private val convertProjects: (
        response: ProjectsResponse
    ) -> List<LanviTecStaticProjectData> = {
        it.projects
            .filter { it.banner.isNotEmpty() }
            .map { DtoMapper.mapDataFromDto(it) }
            .map {
                it.isInstalled = NetworkUtils.isPackageInstalled(it.bundleId)
                it.isActive = true
                it
            }
    }

    private fun createPrefs(): Settings2 {
        return Settings2(AppContext.getInstance().appContext, PREFS_NAME)
    }

    /**
     * Any status other than 0 throws; inside the Single map chain this ends the stream with an
     * error instead of a value.
     */
    private fun<T: BaseResponse> checkStatus(response: T): T {
        if(response.status != 0) {
            throw XsfActionFailedException(response.status)
        }
        return response
    }

    override suspend fun loadLanviTecActions(appType: PartnerType) = evritoApi.xsfServer.loadLanviTecActions(false, appType)

    override suspend fun beginExtendedAction(actionId: String) = evritoApi.xsfServer.beginExtendedActionAsync(actionId)

    override fun addActionProgress(actionId: String, progress: Int): Single<PromoActionsResponse> {
        return evritoApi.xsfServer.addActionProgress(actionId, progress)
    }

    override suspend fun completeExtendedAction(actionId: String) = evritoApi.xsfServer.completeExtendedActionAsync(actionId)

    override suspend fun viewExtendedAction(actionId: String) = evritoApi.xsfServer.viewExtendedActionAsync(actionId)

    /**
     * Validation runs before conversion, so a failed status never reaches the filtering and
     * install checks.
     */
    override fun getStaticProjects(): Single<List<LanviTecStaticProjectData>> {
        return evritoApi.xsfServer.getStaticProjects()
            .map(validateResponse)
            .map(convertProjects)
    }

    override suspend fun loadLanviTecSettings() = evritoApi.xsfServer.getLanviTecSettingsAsync()

    /**
     * Saves the current time, then raises the stored count by one, for example from 0 to 1 on the
     * first show, since an absent counter loads as 0.
     */
    override fun notifyPartnerGamesPopupShown() {
        val prefs = getPrefs()
        prefs.save(XSF_GAMES_POPUP_TIMESTAMP, System.currentTimeMillis())
        prefs.save(XSF_GAMES_POPUP_SHOW_COUNTER_KEY, getPopupShowCounter() + 1)
    }

    /**
     * The link itself is the key in the shared store, so a link never saved reads back as false in
     * wasGameAlreadyOpened.
     */
    override fun setGameAlreadyOpened(link: String) {
        getPrefs().save(link, true)
    }

    override fun wasGameAlreadyOpened(link: String): Boolean {
        return getPrefs().load(link, false)
    }

    companion object {
        const val XSF_GAMES_POPUP_SHOW_COUNTER_KEY = "xsf_games_popup_show_counter"
        const val XSF_GAMES_POPUP_TIMESTAMP = "xsf_games_popup_timestamp"
        private const val PREFS_NAME = "cross_bonus_prefs"
    }
}
