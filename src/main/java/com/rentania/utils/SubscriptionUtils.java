/*
 * Answers subscription questions about puzzle packs and categories by combining package records
 * from DBPackageInfo with account and subscription state from PremiumAccountStorage,
 * SubscribeManager and ServerUtils. isNeedShowSubscribeDialog is the main decision path and relies
 * on the private helpers, while unlockSubscribePack is the only method that writes, clearing a
 * pack's subscribe flag in the database.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.server.ServerUtils;

/**
 * Класс для общей логики подписочных паков и категорий.
 */
public class SubscriptionUtils {
    /**
     * Each comparison unboxes categoryId, so a null argument throws NullPointerException instead
     * of returning false.
     */
    public static boolean isCategoryPurchaseDisabledForSubscription(Long categoryId) {
        return categoryId == 49L || categoryId == 3L || categoryId == 39L;
    }


    public static boolean isVipCategoryId(Long categoryId) { return categoryId == 22L; }

    /**
     * Unknown IDs and packages that are not ExternalPackageInfo count as not being subscription
     * packs.
     */
    public static boolean isSubscribePack(String packageID){
        PackageInfo packageInfo = DBPackageInfo.getInstance().getPackageInfo(packageID);
        if(packageInfo instanceof ExternalPackageInfo){
            return ((ExternalPackageInfo)packageInfo).isSubscribe();
        }
        return false;
    }

    public static void unlockSubscribePack(String packageId){
        final PackageInfo packageInfo = DBPackageInfo.getInstance().getPackageInfo(packageId);
        if(packageInfo instanceof ExternalPackageInfo){
            // Writes using the ID read back from the record; unknown or non-external packages are
            // left unchanged.
            DBPackageInfo.getInstance().setSubscribe(packageInfo.getPackageId(), false);
        }
    }

    /**
     * Checks run in order: a premium account suppresses the dialog, then non-external and
     * non-subscription packs do, then an inactive subscription forces it, and only after that does
     * the offline demo allowance decide.
     */
    public static boolean isNeedShowSubscribeDialog(PackageInfo packageInfo) {
        if (PremiumAccountStorage.getInstance().hasPremiumAccount()) {
            return false;
        }

        if(packageInfo instanceof ExternalPackageInfo){
            ExternalPackageInfo externalPackageInfo = (ExternalPackageInfo)packageInfo;
            if(!externalPackageInfo.isSubscribe()){
                return false;
            }

            if (isSubscribeNotActive(externalPackageInfo)){
                return true;
            }

            return isOfflineDemoModeEnded();
        }

        return false;
    }

    private static boolean isSubscribeNotActive(ExternalPackageInfo externalPackageInfo){
        return externalPackageInfo.isSubscribe() && !SubscribeManager.getInstance().isSubscribeActive();
    }

    public static boolean isSubscribeTimeEnded(){
        long subscribeTime = SubscribeManager.getInstance().getSubscribeTime();
        long serverTime = ServerUtils.getServerTime();
        // Integer division truncates, so subscribeTime 5999 becomes 5, which is below a server
        // time of 6 and gives true.
        return subscribeTime/1000 < serverTime;
    }

    private static boolean isOfflineDemoModeEnded(){
        return !SubscribeManager.getInstance().canPlayOfflineSubscribeGame();
    }


}
