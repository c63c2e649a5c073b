/*
 * Builds the charity-event congratulations presenter and its share helper, each call constructing
 * a new instance. The coroutine scope and package id fixed at construction go into every
 * presenter, while the ShareView returned by provideCharityShareHelper can be passed back in as
 * the presenter's shareHelper.
 */
package app.charity

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.presentation.AchievementSharer
import com.rentania.presentation.ShareView
import com.rentania.presentation.congrats.CharityEventCongratsPresenter
import com.rentania.presentation.congrats.CharityEventCongratsPresenterImpl
import kotlinx.coroutines.CoroutineScope

class CharityCongratsModule(private val coroutineScope: CoroutineScope, private val packageId: String) {

    fun provideCharityEventCongratsPresenter(
        charityEventManager: CharityEventManager,
        packagesRepository: SocialPuzzleStore,
        shareHelper: ShareView,
    ): CharityEventCongratsPresenter = CharityEventCongratsPresenterImpl(coroutineScope, packageId, charityEventManager, packagesRepository, shareHelper)

    fun provideCharityShareHelper(activity: MainActivity, socialHelper: SocialNetwork): ShareView = AchievementSharer(activity, socialHelper)
}
