package app.charity.injection

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.presentation.AchievementSharer
import com.rentania.presentation.ShareView
import com.rentania.presentation.share.CharityEventSharePresenter
import com.rentania.presentation.share.SharePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the share dialog's coroutine scope, which the graph cannot build, so the dialog constructs
 * the module.
 */
class CharityShareModule(private val coroutineScope: CoroutineScope) {

    fun provideCharityEventSharePresenter(
        charityEventManager: CharityEventManager,
        shareHelper: ShareView
    ): SharePresenter = CharityEventSharePresenter(coroutineScope, charityEventManager, shareHelper)

    fun provideCharityShareHelper(activity: MainActivity, socialHelper: SocialNetwork): ShareView =
        AchievementSharer(activity, socialHelper)
}
