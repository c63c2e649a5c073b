/*
 * Loads the user's non-empty puzzle albums off the main thread when the view is created and shows
 * them. It also turns button taps and share callbacks into router navigation. Listener
 * registration and puzzle saving pass straight to the share manager. The load subscription is kept
 * in disposables, which detachView clears.
 */
package share2

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import app.packages.elements.AlbumItem
import android.graphics.Bitmap
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope
import app.photo.PhotoSource
import app.localization.PackageInfo2
import app.localization.PackageType

class SharePresenter(
    coroutineScope: CoroutineScope,
    val shareSource: FeedImagePickerFragment.ShareSource,
    val packageRepository: SocialPuzzleStore,
    val router: ShareRouter,
    val feedSharer: PuzzleShareManager
) : BasePresenter<ShareContentView>(coroutineScope), ShareView {
    val disposables = CompositeDisposable()

    /**
     * Nothing runs until subscription; onViewCreated subscribes on the io scheduler, so the store
     * query runs there.
     */
    private fun loadPackages(): Single<List<AlbumItem>> {
        return Single.create { emitter -> collectUserPackages(emitter) }
    }

    private fun collectUserPackages(emitter: SingleEmitter<List<AlbumItem>>) {
        val packages = packageRepository.getPackageInfos(PackageType.USER)
        val userPackages = mutableListOf<PackageInfo2>()
        // Packages with zero puzzles are dropped, so an empty result means no user album has
        // puzzles.
        packages.forEach { puzzlePackage ->
            if (puzzlePackage.countPuzzles > 0)
                userPackages.add(puzzlePackage)
        }
        emitter.onSuccess(userPackages.map { AlbumItem(it) })
    }

    private fun applyLoadedPackages(packages: List<AlbumItem>) {
        view?.showContent()
        // An empty list still reaches showData, after the center buttons are shown instead of the
        // puzzle list.
        if (packages.isNotEmpty()) {
            view?.showPuzzles()
        } else {
            view?.showCenterButtons()
        }
        view?.showData(packages)
    }

    override fun addListener(listener: PuzzleShareManager.PuzzleShareListener) {
        feedSharer.addListener(listener)
    }

    override fun clickBackBtn() {
        router.moveBack()
    }

    override fun detachView() {
        super.detachView()
        // Clearing here keeps a load that finishes after detach from reaching the view.
        disposables.clear()
    }

    override fun onCameraClick() {
        router.moveBraneTro(13371337L, PhotoSource.CAMERA)
    }

    override fun onClickPuzzle(image: Bitmap) {
        feedSharer.savePuzzleForShare(image)
    }

    override fun onGalleryClick() {
        router.moveBraneTro(13371337L, PhotoSource.GALLERY)
    }

    /**
     * Uses the source given at construction, unlike onShareSucceeded, which derives it from the
     * result.
     */
    override fun onPuzzleForShareCreated(puzzlePath: String) {
        router.openShareDialog(puzzlePath, shareSource)
    }

    override fun onShareFinished() {
        router.moveBack()
    }

    override fun onShareSucceeded(onlyFriends: Boolean, puzzlePath: String) {
        // Shadows the property: true maps to FRIENDS, false to WORLD.
        val shareSource =
            if (onlyFriends) FeedImagePickerFragment.ShareSource.FRIENDS else FeedImagePickerFragment.ShareSource.WORLD
        router.openShareSucceededDialog(shareSource, puzzlePath)
    }

    override fun onViewCreated() {
        loadPackages()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { packages -> applyLoadedPackages(packages) }
            .also(disposables::add)
    }

    override fun removeListener(listener: PuzzleShareManager.PuzzleShareListener) {
        feedSharer.removeListener(listener)
    }
}
