/*
 * Fetches the codes of the products installed on the account from the server, merges them with the
 * purchases the billing system reports, stores the merged list through AccountManager and then
 * counts daily products among them. loadInstalledProducts starts the request only when the session
 * is logged in or can log in. Its success callback passes the code list to
 * handleInstalledProductsCodes, which saves it and hands it to productsWasRestored. When more than
 * two matched products are daily, the app settings flag for the month panel is set.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.legacy.InstalledProductsParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeProducts;
import com.rentania.mpuzzle.android.user.AccountManager;

import java.util.Collection;
import java.util.List;

public class AccountPresenterImpl extends BasePresenterImpl<AccountView> implements AccountPresenter{

    private MarketController mMarketController;
    private IBillingSystem mBillingSystem;
    private AppSettings mAppSettings;


    /**
     * Compared with a strict greater-than, so the month panel flag needs at least three daily
     * products among the restored codes.
     */
    private final static int DAILY_PRODUCTS_COUNT_FOR_SHOW_MONTHS = 2;

    /**
     * Package-private; the market controller, billing system and settings are handed in by the
     * caller and kept for the presenter's lifetime.
     */
    AccountPresenterImpl(MarketController controller, IBillingSystem billingSystem, AppSettings appSettings){
        mMarketController = controller;
        mBillingSystem = billingSystem;
        mAppSettings = appSettings;
    }



    @Override
    public void loadInstalledProducts() {
        Session s = Session.getInstance();
        // With neither a logged-in session nor a possible login, no request is sent and nothing is
        // saved or flagged.
        if (s.isLogged() || s.isCanLogin()) {
            InstalledProductsParamsBuilder params = new InstalledProductsParamsBuilder();
            Client.getInstance().executeRequest(RequestType.GET_INSTALLED_PRODUCTS, params.build(), new RequestListener() {
                @Override
                public void onRequestSuccess(BaseEvent baseEvent) {
                    // Success events of any other type are ignored, so the restore steps run only
                    // for an installed-product list.
                    if (baseEvent instanceof InstalledProductIdListEvent) {
                        List<String> codes = ((InstalledProductIdListEvent) baseEvent).getData();
                        handleInstalledProductsCodes(codes);
                    }
                }

                @Override
                public void onRequestFailed(BaseEvent baseEvent) {

                }
            });
        }
    }

    private void handleInstalledProductsCodes(List<String> serverCodes){
        // The server list is extended in place with the billing purchases, so the same list, now
        // holding both sources, is what gets saved and filtered; duplicates are not removed here.
        serverCodes.addAll(mBillingSystem.getPurchasedItems());
        AccountManager.getInstance().saveRestoredCodes(serverCodes);
        productsWasRestored(serverCodes);
    }

    private void productsWasRestored(Collection<String> products){
        // The market controller's extra restore codes are refreshed before the count below.
        mMarketController.updateExtraRestoreCodes();
        IncludeProducts filter = new IncludeProducts(products);
        int dailyCount = 0;
        // Only products whose codes are in the merged collection are visited. Example: with daily
        // products A, B and C matched, the count reaches 3 at C, exceeds 2, sets the flag and
        // stops the loop; with only A and B the flag is left untouched.
        for (Product product : DataController.getInstance().getProducts(filter)) {
            if (product.isDaily()) {
                dailyCount++;
                if (dailyCount > DAILY_PRODUCTS_COUNT_FOR_SHOW_MONTHS) {
                    mAppSettings.setDailyShowMonthPanel();
                    break;
                }
            }
        }
    }

}
