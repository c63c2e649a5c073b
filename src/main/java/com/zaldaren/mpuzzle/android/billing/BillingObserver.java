/*
 * Connects an activity to the billing system: it builds that system, forwards lifecycle,
 * activity-result, purchase and price calls to it, and routes purchase notifications back to the
 * activity listener. Buying ad removal also starts the golden pack download. The "goldpack"
 * category is requested from the API server, and the product codes not installed locally are
 * queued for download. A settings flag marks the pack complete once nothing is missing. Lifecycle
 * forwarding assumes onCreate ran first, because billingSystem is set there.
 */
package com.zaldaren.mpuzzle.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zaldaren.logging.FileLogger;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.ActivityObserver;
import com.zaldaren.mpuzzle.android.BillingSystem;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.ApiServerConnector;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.responses.CategotyResponse;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingObserver implements IBillingListener {
    private IActivityBillingListener mActivityListener;
    ActivityObserver mActivityObserver;
    FileLogger.Tagged mFileLogger = new FileLogger.Tagged("billing_activity");
    private IBillingSystem billingSystem;

    /**
     * Handles the answer to the category request sent by downloadGoldenPack.
     */
    class GoldenPackResponseListener implements OnJsonObjectResponseListener<CategotyResponse> {
        GoldenPackResponseListener() {
        }

        public void onResponse(CategotyResponse response) {
            Logger.d("gold pack - onResponse");
            BillingObserver.this.mFileLogger.write("gold pack - onResponse");
            // The flag is checked again when the response arrives; once it is set, no download
            // work is done.
            if (BillingObserver.this.mActivityObserver.getSettings().isDownloadedGoldenPack()) {
                BillingObserver.this.mFileLogger.write("gold pack - isDownloaded");
                return;
            }
            List<Product> products = response.getProducts();
            // With no product list nothing happens and the flag stays unset, so a later ad removal
            // notification asks again.
            if (products != null) {
                ArrayList<String> packets = new ArrayList<String>();
                for (Product p : products) {
                    packets.add(p.getCode());
                }
                BillingObserver.this.mFileLogger.writeIterator("gold pack packages = ", packets.iterator());
                // skip packages already installed locally
                for (PackageInfo packet : LocalPackages.getListPackages(getActivity())) {
                    packets.remove(packet.getID());
                }
                BillingObserver.this.mFileLogger.writeIterator("gold pack packages = ", packets.iterator());
                // The flag is set only here, when every code is already installed. After downloads
                // are queued it stays unset, so the next response checks again against the
                // installed packages.
                if (packets.size() == 0) {
                    BillingObserver.this.mActivityObserver.getSettings().setDownloadedGoldenPack(true);
                    BillingObserver.this.mFileLogger.write("gold pack - setDownloaded");
                    return;
                }
                for (String id : packets) {
                    // Sends one download request per remaining code, each through a new
                    // QueueDownloadPackages.newInstance() call and the current billing system.
                    QueueDownloadPackages.newInstance().startDownloadPackageById(id, getActivity(), getBillingSystem());
                }
            }
        }

        /**
         * Failures are only logged; the flag is untouched, so a later ad removal notification
         * retries.
         */
        public void onError() {
            Logger.d("gold pack - onError");
            BillingObserver.this.mFileLogger.write("gold pack - onError");
        }

        public void onStartRequest() {
            Logger.d("gold pack - onStartRequest");
            BillingObserver.this.mFileLogger.write("gold pack - onStartRequest");
        }
    }

    public BillingObserver(IActivityBillingListener listener, ActivityObserver activityObserver) {
        this.mActivityListener = listener;
        this.mActivityObserver = activityObserver;
    }

    public void initBillingSystem() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The anonymous subclass turns the system's purchase
        // notifications into calls on this observer.
        this.billingSystem = new BillingSystem(getActivity(), new Handler()) {
            public void notifyWhenBuyRemoveAd() {
                BillingObserver.this.forceToRemoveAds();
            }

            public void notifyWhenBuyPremiumAccount() {
                BillingObserver.this.onPremiumAccountBought();
            }
        };
        this.billingSystem.onCreate();
        this.billingSystem.restoreSavedPurchased();
        this.billingSystem.restorePurchases();
    }

    /**
     * Only initializes billing; it must come before the other lifecycle calls, which dereference
     * billingSystem.
     */
    public void onCreate() {
        initBillingSystem();
    }

    protected Activity getActivity() {
        return this.mActivityObserver.getActivity();
    }

    /**
     * The context argument is not used; the pause is forwarded as is.
     */
    public void onPause(Context context) {
        this.billingSystem.onPause();
    }

    public void onResume() {
        this.billingSystem.onResume();
    }

    public void onDestroy() {
        this.billingSystem.onDestroy();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return this.billingSystem.handleActivityResult(requestCode, resultCode, data);
    }

    public void purchase(String itemID) {
        Logger.i("onPurchaseOrRestore() is called: %s", itemID);
        this.billingSystem.purchaseItem(itemID);
    }

    /**
     * On an ad removal purchase, ads are removed at once and then the golden pack download starts.
     */
    final void forceToRemoveAds() {
        this.mActivityListener.forceToRemoveAds();
        downloadGoldenPack();
    }

    /**
     * A premium purchase also removes ads, but unlike ad removal it does not start the golden pack
     * download.
     */
    final void onPremiumAccountBought() {
        this.mActivityListener.forceToRemoveAds();
        this.mActivityListener.onPremiumAccountBought();
    }

    /**
     * A completed purchase needs no action here; the notification methods above do the work.
     */
    public void onPurchaseComplite(String itemID) {
    }

    /**
     * The boolean returned by the billing system's requestPrice is discarded.
     */
    public void requestPrice(String itemID, IBillingSystem.OnGetPriceListener listener) {
        this.billingSystem.requestPrice(itemID, listener);
    }

    public IBillingSystem getBillingSystem() {
        return this.billingSystem;
    }

    public void purchaseFullApplication() {
        this.billingSystem.purchaseItem("full_application");
    }

    private void downloadGoldenPack() {
        Logger.d("gold pack - start download");
        this.mFileLogger.write("gold pack - start download");
        // Once the flag is set, no request is sent at all.
        if (!this.mActivityObserver.getSettings().isDownloadedGoldenPack()) {
            OnJsonObjectResponseListener<CategotyResponse> listener = new GoldenPackResponseListener();
            Logger.d("gold pack - get activity");
            Activity activity = getActivity();
            // A null activity is only logged; the request below still goes out with a fresh
            // getActivity() result.
            if (activity == null) {
                Logger.d("gold pack - activity = null");
            } else {
                Logger.d("gold pack - activity = %s", activity.toString());
            }
            ApiServerConnector.create(getActivity()).postGetCategory("goldpack", listener);
        }
    }
}
