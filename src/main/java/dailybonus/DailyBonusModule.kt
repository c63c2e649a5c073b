/*
 * Holds the dialog given at construction and builds its router from that dialog, an app navigator
 * and a game starter. Each call creates a new router instance.
 */
package dailybonus

import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainDialog
import com.evrito.feature.dailybonus.presentation.main.DailyBonusRouter
import com.evrito.feature.dailybonus.presentation.main.DailyBonusRouterImpl

class DailyBonusModule(private val fragment: DailyBonusMainDialog) {

    fun provideDailyBonusMainRouter(navigation: AppNavigator, startGameRouter: GameStarter): DailyBonusRouter {
        return DailyBonusRouterImpl(fragment, navigation, startGameRouter)
    }

}
