/*
 * Supplies the playable dialog's presenter. It combines values fixed when the module is built,
 * namely the coroutine scope, playable URL and name, with the analytics trackers and LanviTec that
 * the graph passes into the provider.
 */
package app.di.bratazo

import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.ExtendedLanviTecPlayablePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.PlayablePresenter
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import kotlinx.coroutines.CoroutineScope

/**
 * Every presenter this module builds shares this one coroutine scope and the same URL and name.
 */
class ExtendedLanviTecPlayableModule(private val coroutineScope: CoroutineScope, private val playableUrl: String,
                                       private val playableName: String) {

    /**
     * Each call builds a new presenter. Callers see it only as PlayablePresenter, and the
     * analytics and LanviTec come from the graph.
     */
    fun provideExtendedLanviTecPlayablePresenter(evritoAnalyticsManager: EvritoAnalyticsManager,
                                                   lanviTecAnalyticsManager: LanviTecTracker,
                                                   lanviTec: LanviTec): PlayablePresenter =
            ExtendedLanviTecPlayablePresenter(coroutineScope, playableUrl, playableName, evritoAnalyticsManager,
                    lanviTecAnalyticsManager, lanviTec)
}
