/*
 * Declares, without implementing, the calls a package-selector presenter accepts, such as
 * switching, loading and deleting packages and moving to other screens. It extends MvpView typed
 * to PackageSelectorView, so implementers also take on whatever that interface requires. Its
 * download calls take a progress and an item id, the same pair as
 * PackageElementsCollection.updateDownloadElement.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.game.fragments.MvpView;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;

public interface PackageSelectorPresenter extends MvpView<PackageSelectorView> {
    void switchPackages(boolean forward);

    void selectPackageElement(final BaseElement element, final boolean forward);

    void loadPackages(final boolean usePackSelect);

    void checkNewDailyPacks();

    void needUpdatePackages(boolean changed);

    void checkSocialAnimationCounter();

    void deleteSubscribeElement();

    void addDownloadingPackage();

    void updateDownloadElement(final Integer progress, final String itemId);

    void deleteDownloadElement(final String url);

    void completeDownloadElement(final String url);

    void deletePuzzleFromStartedElement(NorsaTia norsaTia);

    void deletePackage(int selectedId, boolean fromStarted);

    void addNewUserPackage();

    void moveProduct(String productId);

    void continueLastGame();

    void moveShop();

    void moveDaily();

    void moveFeed();
}
