/*
 * Decides premium-related facts from app state: whether a banner is the premium one, and whether
 * the VIP tier is open, based on the items the user has purchased.
 */
package com.zaldaren.mpuzzle.android.market.premiumaccount;

import android.content.Context;

import com.zaldaren.mpuzzle.android.BaseActivity;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.billing.PurchasedPackagesProvider;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;

import java.util.Collection;

public class PremiumAccountUtils {

    private static final int MIN_NUMBER_OF_PURCHASED_ITEMS_TO_MAKE_VIP_PREMIUM_ACCOUNT_IS_AVAILABLE = 4;

    public static boolean isBannerOfPremiumAccount(final Banner banner) {
        // Null-safe; the name must equal Premium exactly, including case.
        return banner != null && "Premium".equals(banner.getName());
    }

    public static boolean isVipAvailable(final Context context) {
        final boolean result;
        // Any context that is not a BaseActivity throws IllegalArgumentException.
        if (context instanceof BaseActivity) {
            result = isVipAvailable((BaseLogicActivity) context);
        } else {
            throw new IllegalArgumentException("You should pass instance of " + BaseActivity.class.getName());
        }
        return result;
    }

    public static boolean isVipAvailable(final BaseLogicActivity context) {
        final Collection<String> purchasedPackages = PurchasedPackagesProvider.getPurchasedItems(context);
        // VIP opens with the full_application purchase or with at least four purchases of any
        // kind; for example, three items without it give false, and four give true.
        return purchasedPackages.contains("full_application") || purchasedPackages.size() >= MIN_NUMBER_OF_PURCHASED_ITEMS_TO_MAKE_VIP_PREMIUM_ACCOUNT_IS_AVAILABLE;
    }
}
