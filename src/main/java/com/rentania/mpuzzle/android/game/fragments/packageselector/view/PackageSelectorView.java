/*
 * Lists the callbacks the package selector screen receives when packages are added, deleted,
 * downloaded, reordered or loaded. It also lists the requests to refresh the daily and social tabs
 * and to show popups and the indicator. Callers pass collection indices and PackageInfo objects,
 * and the implementation decides how each change is drawn.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.entities.ExtendedLanviTecModel;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementsCollection;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.List;

public interface PackageSelectorView {
    void onNewUserPackageAdded(PackageElementsCollection elementsCollection, int index);
    /**
     * The index and the package are passed together, and the flag says whether the carousel must
     * also be removed.
     */
    void onPackageDeleted(int index, PackageInfo mPackageInfo, boolean needDeleteCarousel);
    void onPackageDownloaded(PackageInfo packageInfo);
    void onPackagesChanged(PackageElementsCollection items);
    void onPackagesSwitched(PackageElementsCollection items, boolean isMove);
    void onPackagesLoaded(List<PackageInfo> purchasedPackages);

    void updateDailyTab(boolean isNew, boolean illustrator);
    void updateSocialTab();

    void showExtendedLanviTecPopup(ExtendedLanviTecModel lanvitec);
    void showAdsPackagePopup(AdProduct adsPackage);
    void showIndicator();
    void showCreatePackagePopup();
}
