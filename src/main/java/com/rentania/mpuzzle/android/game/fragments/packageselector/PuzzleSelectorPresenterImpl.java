/*
 * Drives the puzzle carousel of a package selector screen. It builds a CarouselIconsCollection
 * from a supplied package list, from the started puzzles across database packages, or from one
 * package read by id, then passes icons and package header data to the attached view. State is
 * shared across calls: mNorsaTia is the puzzle last clicked or long-pressed and is the target of
 * rename, delete, history wipe and play, while mSolvedNorsaTia is set by solvePuzzle and read by
 * the next load and by moveBelviBex. Database work runs on new threads with results delivered on
 * the Android main thread, and every subscription goes into one CompositeDisposable that
 * detachView clears.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.account.SessionManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorView;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.DBPackagesImporter;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.SubscriptionUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.LanviTec;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PuzzleSelectorPresenterImpl extends BasePresenterImpl<PuzzleSelectorView> implements PuzzleSelectorPresenter {
    /**
     * Default selection for packages with at least BIG_PACKAGE_PUZZLES_COUNT puzzles; smaller
     * packages default to index 0.
     */
    private static final int BIG_PACKAGE_DEFAULT_INDEX = 2;
    private static final int BIG_PACKAGE_PUZZLES_COUNT = 4;
    /**
     * Delay passed to mView.postDelayed before scrolling to the next puzzle in moveBelviBex.
     */
    private static final int SCROLL_NEXT_PUZZLE_DELAY = 500;
    /**
     * Delay passed to mView.postDelayed before the started carousel is reloaded without the solved
     * puzzle.
     */
    private static final int SCROLL_NEXT_STARTED_PUZZLE_DELAY = 1500;

    /**
     * clear() in detachView disposes pending work but keeps the container usable, so a later
     * loadPuzzles can add to it again.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Sorted newest lastDate first and filled only by setStartedPuzzles, so it stays null if
     * loadPuzzles took the single-package branch.
     */
    private List<NorsaTia> mStartedPuzzles;
    /**
     * Null until the first load's background step runs and again after detachView; getPuzzles,
     * addNewPackagePuzzleIcons and clearIconTextures check for that.
     */
    private CarouselIconsCollection mCarouselIconsCollection;
    private PackageInfo mPackageInfo;
    /**
     * Set by handlePuzzleClick and handlePuzzleLongPress; savePuzzleName, deleteIcon,
     * deleteHistory and playPuzzle all act on it.
     */
    private NorsaTia mNorsaTia;
    private NorsaTia mSolvedNorsaTia;

    public PuzzleSelectorPresenterImpl() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        mCompositeDisposable.clear();
        // Dropping the collection turns getPuzzles, addNewPackagePuzzleIcons and clearIconTextures
        // into no-ops until the next loadPuzzles.
        mCarouselIconsCollection = null;
    }

    @Override
    public void loadPuzzles(long packageId, List<PackageInfo> packageInfos) {
        // Both flags are computed on the calling thread so the background step and the main-thread
        // callback see the same values.
        final boolean startedPackage = isStartedPackage(packageId);
        final boolean hasPackageList = packageInfos != null;

        // defer runs this block at subscription time, so the database reads happen on the new
        // thread rather than the caller's.
        Disposable loadPuzzlesSubscription = Observable.defer(() -> {
            if (hasPackageList) {
                setCurrentPackage(packageInfos, packageId);
                // The started list is built from the supplied packages even when packageId names a
                // normal package.
                setStartedPuzzles(packageInfos, startedPackage);
                mCarouselIconsCollection = new CarouselIconsCollection(packageInfos);
            } else if (startedPackage) {
                // Without a supplied list the started view gathers its puzzles from all database
                // packages except the community one.
                setStartedPuzzles(getDbPackagesInfo(), startedPackage);
                mCarouselIconsCollection = CarouselIconsCollection.started(mStartedPuzzles);
            } else {
                // Single-package case: only this package is read, so mStartedPuzzles is not
                // touched here.
                mPackageInfo = DBPackageInfo.getInstance().getPackageInfo(packageId);
                mCarouselIconsCollection = new CarouselIconsCollection(mPackageInfo);
            }
            return Observable.just(mCarouselIconsCollection);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(icons -> {
                    viewPuzzleIcons(startedPackage);
                    // The header is pushed only when no package list was supplied.
                    if (!hasPackageList) {
                        viewPackageInfo(startedPackage);
                    }
                });
        mCompositeDisposable.add(loadPuzzlesSubscription);
    }

    @Override
    public void getPuzzles(PackageInfo packageInfo) {
        // A null package means the started view; the existing collection is reused without
        // reloading, and nothing is shown before the first load finishes.
        mPackageInfo = packageInfo;
        if (mCarouselIconsCollection != null) {
            final boolean startedPackage = packageInfo == null;
            viewPuzzleIcons(startedPackage);
        }
    }

    @Override
    public void savePuzzleTimeViewed(NorsaTia norsaTia) {
        mCompositeDisposable.add(Observable.create(e -> {
            // The timestamp is set on the in-memory object as well as saved, so
            // getLastViewedPuzzleIndex sees it without rereading the database.
            norsaTia.setTimeViewed(System.currentTimeMillis());
            DBPackageInfo.getInstance().savePuzzleTimeViewed(norsaTia);
            e.onComplete();
        }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());
    }

    @Override
    public void savePuzzleName(String name) {
        // Runs on the calling thread and needs mNorsaTia from an earlier click or long press.
        mNorsaTia.setName(name);
        DBPackageInfo.getInstance().saveNorsaTia(mNorsaTia);
    }

    @Override
    public void handlePuzzleLongPress(NorsaTia norsaTia, long packageId) {
        PackageInfo packageInfo = norsaTia.getParent();
        // The menu opens only for user-package puzzles or for any puzzle in the started view, and
        // mNorsaTia is set only in that case.
        if (isUserPackage(packageInfo) || isStartedPackage(packageId)) {
            mNorsaTia = norsaTia;
            // The flag tells the menu whether the puzzle belongs to a user package.
            mView.showPuzzleContextMenu(isUserPackage(packageInfo));
        }
    }

    @Override
    public void handlePuzzleClick(NorsaTia item) {
        mNorsaTia = item;
        playPuzzle();
    }

    @Override
    public void deleteIcon(int currentIndex) {
        // No-op without a selected puzzle; only user-package puzzles are removed below.
        if (mNorsaTia == null) {
            return;
        }
        // Remove puzzle from package
        PackageInfo packageInfo = mNorsaTia.getParent();
        if (isUserPackage(packageInfo)) {
            // The puzzle leaves the package list before its icon is rebuilt and the carousel is
            // reloaded at currentIndex.
            packageInfo.getPuzzles().remove(mNorsaTia);
            PuzzleUtils.deleteNorsaTia(mNorsaTia);
            LocalPackages.updateIconPackage(packageInfo);
            mCarouselIconsCollection.remove(packageInfo, mNorsaTia.getPuzzleId());
            mView.onPuzzlesLoaded(mCarouselIconsCollection.getPackageIcons(packageInfo), currentIndex);
            // Clearing the selection makes a repeated call do nothing.
            mNorsaTia = null;
        }
    }

    @Override
    public void deletePackagePuzzleIcons(PackageInfo packageInfo) {
        if (packageInfo != null) {
            mCarouselIconsCollection.remove(packageInfo);
        }
    }

    @Override
    public void addNewPackagePuzzleIcons(PackageInfo packageInfo) {
        if (packageInfo == null || mCarouselIconsCollection == null) {
            return;
        }
        mCarouselIconsCollection.createPackagePuzzleIcons(packageInfo);
    }

    @Override
    public void deleteHistory() {
        if (mNorsaTia == null) {
            return;
        }

        final String puzzleName = mNorsaTia.getImageName();
        // Every difficulty level has two saves and two progress values, one per boolean flag, and
        // all of them are removed or reset to 0.
        for (DifficultyLevel level : DifficultyLevel.values()) {
            PuzzleSaveUtils.deleteSave(level, true, mNorsaTia.getParent().getPath(), puzzleName);
            PuzzleSaveUtils.deleteSave(level, false, mNorsaTia.getParent().getPath(), puzzleName);

            PuzzleCompleteness completeness = mNorsaTia.getCompleteness();
            completeness.setProgress(level, true, 0);
            completeness.setProgress(level, false, 0);
            // The completeness is saved once per level, after both of that level's values are
            // reset.
            DBPackageInfo.getInstance().savePuzzleCompleteness(completeness);
        }
        // The puzzle drops out of the started list before the view is told, so a later started
        // reload no longer shows it.
        mStartedPuzzles.remove(mNorsaTia);
        mView.onPuzzleHistoryDeleted(mNorsaTia);
    }

    @Override
    public void clickDescription(NorsaTia norsaTia) {
        PackageInfo packageInfo = norsaTia.getParent();
        // Packages that need the subscribe dialog get the subscription screen instead of the
        // description.
        if (SubscriptionUtils.isNeedShowSubscribeDialog(packageInfo)) {
            mView.showSubscribeEnding(packageInfo.getPackageId());
        } else {
            mView.showDescriptionFragment(norsaTia);
        }
    }

    @Override
    public void playPuzzle() {
        // User-package puzzles go to the subscribe screen while the gold pack offer is active, and
        // play stops there.
        if (isUserPackage(mNorsaTia.getParent())) {
            if (AdBanner.getInstance().isShowGoldPackOffer()) {
                mView.moveSubscribe();
                return;
            }
        }

        // When play is not allowed nothing is shown.
        if (mNorsaTia.isPlayAllowed()) {
            // The package id is captured now so the background read does not depend on mNorsaTia.
            final long packageId = mNorsaTia.getParent().getId();
            // The subscription check rereads the package from the database on a background thread;
            // the callback reads mNorsaTia again when the result arrives.
            Disposable disposable = Single.create(new SingleOnSubscribe<Boolean>() {
                @Override
                public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                    final PackageInfo packageInfo = DBPackageInfo.getInstance().getPackageInfo(packageId);
                    e.onSuccess(SubscriptionUtils.isNeedShowSubscribeDialog(packageInfo));
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(needShow -> {
                        if (needShow) {
                            mView.showSubscribeEnding(mNorsaTia.getParent().getPackageId());
                        } else {
                            mView.showDifficultChooseDialog(packageId, mNorsaTia.getId(), mNorsaTia.needHidePreview());
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void deletePuzzle(long packageId) {
        mView.showDeletePuzzlePopup(isStartedPackage(packageId));
    }

    @Override
    public void solvePuzzle(NorsaTia norsaTia) {
        // Kept so the next carousel load selects this puzzle and moveBelviBex can advance from
        // it.
        mSolvedNorsaTia = norsaTia;
        LanviTec.getInstance().addProgress();
    }

    @Override
    public void clearIconTextures() {
        if (mCarouselIconsCollection != null) {
            mCarouselIconsCollection.clearTextures();
        }
    }

    @Override
    public void moveBelviBex(int currentIndex, long packageId) {
        // Nothing to advance from if no puzzle was solved or it is still in progress; the solved
        // state is cleared on both paths.
        if (mSolvedNorsaTia == null || mSolvedNorsaTia.getCompleteness().isInProgress()) {
            clearSolvedPuzzle();
            return;
        }

        final boolean isStartedPackage = isStartedPackage(packageId);
        // Started view: always currentIndex + 1. Package view: the next index only if it is in
        // range and that puzzle has no completed level, else -1. Example: 5 puzzles, currentIndex
        // 4 gives 5, which is out of range, so -1 and no scroll.
        final int belviBexIndex = getBelviBexIndex(currentIndex, isStartedPackage);
        if (belviBexIndex >= 0) {
            if (isStartedPackage) {
                // The solved puzzle leaves the started list, so later items shift left by one.
                // Example: solved at 3, next 4; after removal that puzzle sits at 3, hence
                // belviBexIndex - 1.
                mView.onStartedPuzzleSolved(mSolvedNorsaTia);
                mStartedPuzzles.remove(mSolvedNorsaTia);
                mView.postDelayed(() -> {
                    mView.onPuzzlesLoaded(mCarouselIconsCollection.getStartedPackageIcons(mStartedPuzzles), belviBexIndex - 1);
                }, SCROLL_NEXT_STARTED_PUZZLE_DELAY);
            }
            // The scroll is scheduled for both the started and the package view.
            mView.postDelayed(() -> mView.scrollPuzzlesToPosition(belviBexIndex), SCROLL_NEXT_PUZZLE_DELAY);
        }
        clearSolvedPuzzle();
    }

    @Override
    public void clearSolvedPuzzle() {
        // The session's animation puzzle is cleared together with the solved puzzle.
        SessionManager.clearAnimationPuzzle();
        mSolvedNorsaTia = null;
    }

    @Override
    public NorsaTia getSolvedPuzzle() {
        return mSolvedNorsaTia;
    }

    @Override
    public PackageInfo getFirstUserPackageOrDefault() {
        DBPackageInfo dbPackageInfo = DBPackageInfo.getInstance();
        List<PackageInfo> photoPackages = dbPackageInfo.getPackageInfos(TypePackage.USER);
        // With no user packages in the database a default user photo package is created and
        // returned.
        return photoPackages.isEmpty() ? DBPackagesImporter.createDefaultUserPhotoPackage()
                : photoPackages.get(0);
    }

    private boolean isUserPackage(PackageInfo packageInfo) {
        // packageInfo must be non-null.
        return packageInfo.getType() == TypePackage.USER;
    }

    private void setStartedPuzzles(List<PackageInfo> packageInfos, boolean startedPackage) {
        mStartedPuzzles = DBPackageInfo.getInstance().getStartedPuzzles(packageInfos);
        // rhs compared with lhs gives descending order, most recent lastDate first.
        Collections.sort(mStartedPuzzles, (lhs, rhs) -> rhs.getLastDate().compareTo(lhs.getLastDate()));
        // In the started view the solved puzzle is moved to the front: the first entry with its id
        // is removed and the solved object is inserted at 0. Example: [A, S, B] becomes [S, A, B];
        // if S was absent it is still added.
        if (hasSolvedPuzzle() && startedPackage) {
            for (Iterator<NorsaTia> iterator = mStartedPuzzles.iterator(); iterator.hasNext();) {
                if (iterator.next().getId() == mSolvedNorsaTia.getId()) {
                    iterator.remove();
                    break;
                }
            }
            mStartedPuzzles.add(0, mSolvedNorsaTia);
        }
    }

    private int getSolvedPuzzleIndex() {
        // Matches by id; if the solved puzzle is not in the current package the default index is
        // used.
        for (int i = 0; i < mPackageInfo.getPuzzles().size(); ++i) {
            if (mPackageInfo.getPuzzles().get(i).getId() == mSolvedNorsaTia.getId()) {
                return i;
            }
        }
        return getDefaultPuzzleIndex();
    }

    private void setCurrentPackage(List<PackageInfo> packageInfos, final long packageId) {
        // A started id, or an id absent from the list, leaves mPackageInfo as it was.
        if (isStartedPackage(packageId)) {
            return;
        }
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.getId() == packageId) {
                mPackageInfo = packageInfo;
                break;
            }
        }
    }

    private List<PackageInfo> getDbPackagesInfo() {
        DBPackageInfo dbPackageInfo = DBPackageInfo.getInstance();
        List<PackageInfo> packageInfos = dbPackageInfo.getPackageInfos(null);
        PackageInfo communityPackageInfo = dbPackageInfo.getCommunityPackageInfo();
        if (communityPackageInfo != null) {
            // The community package is left out of the started puzzle search.
            packageInfos.remove(communityPackageInfo);
        }
        return packageInfos;
    }

    private void viewPuzzleIcons(boolean startedPackage) {
        if (startedPackage) {
            // Index 0 is where setStartedPuzzles puts the solved puzzle.
            mView.onPuzzlesLoaded(mCarouselIconsCollection.getStartedPackageIcons(mStartedPuzzles), 0);
        } else {
            // A solved puzzle takes priority over the last viewed one.
            int selectedIndex = hasSolvedPuzzle() ? getSolvedPuzzleIndex() : getLastViewedPuzzleIndex();
            mView.onPuzzlesLoaded(mCarouselIconsCollection.getPackageIcons(mPackageInfo), selectedIndex);
        }
    }

    private void viewPackageInfo(boolean startedPackage) {
        if (startedPackage) {
            // The started view has no package name or counts, so it shows a string resource and
            // zeros.
            mView.onPackageInfoLoaded(ResUtils.getInstance().getString(R.string.ps_item_started), 0, 0);
        } else {
            mView.onPackageInfoLoaded(mPackageInfo.getName(),
                    mPackageInfo.getSolvedPuzzlesCount(),
                    mPackageInfo.getCountPuzzles());
        }
    }

    private boolean hasSolvedPuzzle() {
        return mSolvedNorsaTia != null;
    }

    private boolean isStartedPackage(long packageId) {
        // -2 marks the started view rather than a real package id.
        return (packageId == -2L);
    }

    private int getLastViewedPuzzleIndex() {
        List<NorsaTia> puzzles = mPackageInfo.getPuzzles();
        // Falls back to the default index when no puzzle has a positive view time.
        int index = getDefaultPuzzleIndex();
        long lastViewedDate = -1L;
        for (int i = 0; i < puzzles.size(); i++) {
            NorsaTia puzzle = puzzles.get(i);
            // Strict comparison keeps the earlier index on equal times. Example: times [0, 50, 80,
            // 80] select index 2.
            if (puzzle.getTimeViewed() > 0
                    && puzzle.getTimeViewed() > lastViewedDate) {
                index = i;
                lastViewedDate = puzzle.getTimeViewed();
            }
        }
        return index;
    }

    private int getDefaultPuzzleIndex() {
        // Example: a 4-puzzle package defaults to index 2, a 3-puzzle package to 0.
        return mPackageInfo.getPuzzles().size() >= BIG_PACKAGE_PUZZLES_COUNT ? BIG_PACKAGE_DEFAULT_INDEX : 0;
    }

    private int getBelviBexIndex(int currentIndex, boolean isStartedPackage) {
        return isStartedPackage ? currentIndex + 1
                : getNextUncompletedPuzzleIndex(currentIndex);
    }

    private int getNextUncompletedPuzzleIndex(int currentIndex) {
        if (mPackageInfo == null) {
            // -1 tells moveBelviBex not to scroll.
            return -1;
        }
        int nextIndex = currentIndex + 1;
        if (nextIndex < mPackageInfo.getPuzzles().size()
            && !mPackageInfo.getPuzzles().get(nextIndex).getCompleteness().isHaveCompletedLevel()) {
            return nextIndex;
        }
        return -1;
    }
}
