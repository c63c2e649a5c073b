/*
 * Builds the BraneTro screen's presenter and router from values captured at construction plus
 * services passed to each provider call. The PuzzleRouter returned by provideBraneTroRouter is the
 * type that provideBraneTroPresenter takes, so a caller wiring both passes the first result into
 * the second. Nothing is cached; every call creates a new object.
 */
package app.di.branetro

import android.net.Uri
import app.branetro.fragment.BraneTroPresenter
import app.branetro.fragment.ImagePickPresenter
import app.branetro.fragment.NavigationPuzzleRouter
import app.branetro.fragment.PuzzleRouter
import app.photo.PhotoSource
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

/**
 * imageUri may be null and is handed to the presenter unchanged, so the presenter decides how a
 * missing image is handled.
 */
class BraneTroModule(
    private val coroutineScope: CoroutineScope,
    private val packageId: Long,
    private val imageSource: PhotoSource,
    private val imageUri: Uri?
) {
    /**
     * Each call returns a new ImagePickPresenter behind the BraneTroPresenter type. All of them
     * share the module's coroutineScope, packageId, imageSource and imageUri.
     */
    fun provideBraneTroPresenter(
        dbPackagesRepository: SocialPuzzleStore,
        router: PuzzleRouter,
        feedSharer: PuzzleShareManager,
        analyticsManager: EvritoAnalyticsManager
    ): BraneTroPresenter = ImagePickPresenter(
        coroutineScope = coroutineScope,
        packageId = packageId,
        imageSource = imageSource,
        imageUri = imageUri,
        dbPackagesRepository = dbPackagesRepository,
        router = router,
        feedSharer = feedSharer,
        analyticsManager = analyticsManager
    )

    /**
     * Wraps the given AppNavigator in a new NavigationPuzzleRouter on each call.
     */
    fun provideBraneTroRouter(
        navigationListener: AppNavigator
    ): PuzzleRouter = NavigationPuzzleRouter(
        navigationListener = navigationListener
    )
}
