/*
 * Connects the puzzle app to Google Play in-app billing through an IabHelper and records what the
 * user owns. onCreate starts helper setup; once setup succeeds, it queries the inventory for the
 * remove-ads product and the two premium account products, and onQueryInventoryFinished loads
 * those purchases into an in-memory cache and reapplies their effects. purchaseItem starts the
 * purchase flow. Its outcome arrives in onIabPurchaseFinished, which sends it either to
 * onPurchaseStateChange or to onFailPurchase. Durable flags go to a private SharedPreferences
 * file, and restoreSavedPurchased reads them back to decide whether ads are shown.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zaldaren.logging.FileLogger;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.android.billing.KeysConverter;
import com.zaldaren.mpuzzle.android.billing.util.IabHelper;
import com.zaldaren.mpuzzle.android.billing.util.IabResult;
import com.zaldaren.mpuzzle.android.billing.util.Inventory;
import com.zaldaren.mpuzzle.android.billing.util.Purchase;
import com.zaldaren.mpuzzle.android.billing.util.SkuDetails;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccount;
import com.zaldaren.utils.AppFlurryUtils;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.ad.AdBanner;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as both the inventory listener and the purchase listener passed to the helper, so helper
 * callbacks land on this instance's methods.
 */
public abstract class BillingSystem implements IBillingSystem, IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

/**
 * Always reports that purchases can be restored.
 */
@Override
    public boolean isCanRestoreItems() {
        return true;
    }

/**
 * Internal item name of the remove-ads product; KeysConverter maps it to and from the store
 * product id.
 */
private static final String KEY_REMOVE_AD = "full_application";

    /**
     * String.matches needs the whole string to match, so only all-digit items such as "123" count
     * as puzzle ids; "full_application" does not.
     */
    private static final String TEMPLATE_PUZZLE_ID = "[0-9]+";


  /**
   * Request code given to launchPurchaseFlow; handleActivityResult forwards activity results to
   * the helper, which uses this code to recognise its own purchase.
   */
  private static final int RC_REQUEST = 10001;

    /**
     * Item of the most recent purchaseItem call, so that a purchase callback with a null Purchase
     * can still be reported as a failure for that item.
     */
    private String mLastItem;
    private Context mApplicationContext;
    /**
     * Becomes true only when helper setup succeeds; purchaseItem and requestPrice do nothing
     * useful until then.
     */
    boolean mIsSetup = false;

    FileLogger.Tagged mFileLogger;
    Activity mContext;
    IabHelper mHelper;
    /**
     * Compared with Purchase.getPurchaseState(); only this state caches a purchase and unlocks
     * remove-ads or premium.
     */
    private static final int PURCHASED = 0x00;



    /**
     * Maps an internal item name to a pair {signedData, signature}, filled from the inventory
     * query and successful purchases; a later put for the same item replaces the earlier pair.
     */
    private Map<String, /*signed data -> */String[]> mCachePurchases = new HashMap<String, String[]>();



    /**
     * Ignores the call when any argument is null, so the cache never holds a null key or a partial
     * pair.
     */
    synchronized public void setStatePurchase(String item, String data, String signature) {
        if (item == null || data == null || signature == null)
            return;
        mCachePurchases.put(item, new String[]{data, signature});
    }



    /**
     * Returns the cached {signedData, signature} pair, or null for a null item or an item that is
     * not owned.
     */
    synchronized  public String[] getStatePurchase(String item) {

        if(item == null)
            return null;

        return mCachePurchases.get(item);
    }




    /**
     * Load state purchase
     *
     * @param item Product id
     * @return signature or null
     */

    public String loadPurchaseState(String item) {
        return loadPurchaseState(item, null);
    }

    /**
     * Load state purchase
     *
     * @param item       Product id
     * @param defaultVal Default val
     * @return signature or defVal
     */
    public String loadPurchaseState(String item, String defaultVal) {
        Logger.d("loadPurchaseState item "+item+" status "+defaultVal);
        mFileLogger.write("loadPurchaseState item = %s  status = %s ",item,defaultVal);
        // Returns whatever string was last saved under the item key, not only signatures;
        // restoreSavedPurchased relies on flag values equal to their own keys.
        return getSharedPreferences().getString(item, defaultVal);
    }

    /**
     * Uses the application context, so these preferences still work after onDestroy clears
     * mContext.
     */
    private SharedPreferences getSharedPreferences() {
        return mApplicationContext.getSharedPreferences("active_purchase",
                Context.MODE_PRIVATE);
    }


    /**
     * Remove state purchase
     *
     * @param item Product id
     */
    public void removePurchaseState(String item) {
        Logger.d("RemovePurchaseState item "+item);
        mFileLogger.write("removePurchaseState item = %s ",item);
        // apply() writes asynchronously; later reads through the same preferences object already
        // see the removal.
        getSharedPreferences().edit().remove(item).apply();
    }

    /**
     * Save state purchase
     *
     * @param item      Product id
     * @param signature Encoding signature
     */
    public void savePurchaseState(String item, String signature) {
        Logger.d("savePurchaseState item = %s  status = %s ",item,signature);
        mFileLogger.write("savePurchaseState item = %s  status = %s ",item,signature);
        getSharedPreferences().edit().putString(item, signature).apply();
    }


    public BillingSystem(Activity context, Handler handler) {
        // Keeps the application context for preferences and the Activity for the purchase flow,
        // analytics and premium saving.
        mApplicationContext = context.getApplicationContext();
        mContext = context;
        mFileLogger = new FileLogger.Tagged("billing_system");
    }

    @Override
    public void onPause(){
    }
    @Override
    public void onCreate(){
        Logger.d( "Creating IAB helper.");
        mFileLogger.write("Creating IAB helper.");
        mHelper = new IabHelper(mContext, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.enableDebugLogging(true);
        // Setup finishes asynchronously; on failure the helper is dropped and mIsSetup stays
        // false.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            public void onIabSetupFinished(IabResult result) {
                Logger.d("Setup finished.");
                mFileLogger.write("Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    mHelper = null;
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if(mHelper == null){
                    return;
                }
                // Set before the inventory query so that purchaseItem and requestPrice work from
                // this point on.
                mIsSetup = true;
                Logger.d("Setup successful. Querying inventory.");
                mFileLogger.write("Setup successful. Querying inventory.");


                // The two premium product names come from CurrentPremiumAccountInApps and are
                // converted to store ids together with the remove-ads key.
                String premInApp = CurrentPremiumAccountInApps.get().getNormalPremiumAccountInApp();
                String premVipInApp = CurrentPremiumAccountInApps.get().getVipPremiumAccountInApp();


                /*
                * We should manage all purchased items and restore puzzles
                * */
                List<String> list = Arrays.asList(KeysConverter.convertToGpProductId(KEY_REMOVE_AD),
                        KeysConverter.convertToGpProductId(premInApp),
                        KeysConverter.convertToGpProductId(premVipInApp));
                // The true argument also requests product details, and the result is delivered to
                // this class's onQueryInventoryFinished.
                mHelper.queryInventoryAsync(true, list , BillingSystem.this);

            }
        });
    }
    @Override
    public void onDestroy(){
        Logger.d( "Destroying helper.");
        mFileLogger.write("Destroying helper.");
        mContext = null;
        // Disposes only a helper whose setup succeeded; a failed setup has already set mHelper to
        // null.
        if (mHelper  != null && mIsSetup){
            mHelper.dispose();
            mHelper = null;
        }
    }
    @Override
    public void onResume(){
    }

    /**
     * Looks up the store price asynchronously and reports only its numeric part to Flurry.
     */
    private void flurrySendPrice(String item){
        requestPrice(item, new OnGetPriceListener() {

                    @Override
                    public void onGetPriceError(String puzzleItem) {
                    }

                    @Override
                    public void onGetPrice(String puzzleItem, String price) {

                        // The callback may run after onDestroy, when mContext is null, so it sends
                        // nothing in that case.
                        if(mContext == null)
                            return;
                        // Commas become dots first, then the last regex match is kept; for example
                        // "1,99 €" becomes "1.99 €", and the match yields "1.99".
                        String params = price.replaceAll(",", ".");

                        Pattern p = Pattern.compile("[-]?[0-9]*\\.?,?[0-9]+");
                        Matcher m = p.matcher(params);
                        while (m.find()) {
                            params = m.group();
                        }
                        AppFlurryUtils.sendEvent(mContext, "Puzzle purchased", params);
                    }
                }
        );
    }



    @Override
    public  void onIabPurchaseFinished(IabResult result, Purchase info) {
        mFileLogger.write("onIabPurchaseFinished");

        // A null Purchase gives no sku, so the failure is reported for mLastItem, if one was
        // recorded.
        if (info == null){
            if(mLastItem != null){
                onFailPurchase(mLastItem);
            }
        }
        else if (result.isSuccess()) {
            onPurchaseStateChange(info,info.getOriginalJson(),info.getSignature());
        }
        else{
            onFailPurchase(KeysConverter.convertToPuzzleItem(info.getSku()));

        }

        return;
    }

    private void restorePremiumAccount() {
    }

    @Override
    public void onPurchaseComplite(String sku) {
    }

    @Override
    public void purchaseItem(String productID) {
        // Purchases are refused until setup has succeeded; blank or null ids are also ignored.
        if(!mIsSetup)
            return;
        mFileLogger.write("purchaseItem item = %s",productID);
        if(productID == null || productID.isEmpty())
            return;
        // An item already in the cache is not bought again; its stored pair goes straight to the
        // download queue.
        String [] params = getStatePurchase(productID);
        if (params != null){
            QueueDownloadPackages.newInstance().notifyByPuzzleID(productID, params[0], params[1]);
            return;
        }

        if(mContext == null)
            return;

        if(mHelper == null){
            return;
        }
            // Recorded just before launching, so a failed callback without purchase data can still
            // be attributed.
            mLastItem = productID;

        String realProductId = KeysConverter.convertToGpProductId(productID);

        // The user-facing item is converted to the store product id; the result comes back through
        // onIabPurchaseFinished.
        mHelper.launchPurchaseFlow(mContext, realProductId, RC_REQUEST, BillingSystem.this);



    }


    //restore items
    @Override
    public void restoreSavedPurchased() {
        // processPremium saves this flag with a value equal to its key, so only that exact value
        // turns on premium and turns off ads.
        if ("shared_premium_account".equals(loadPurchaseState("shared_premium_account"))) {
            AdBanner.newInstance().setUseAd(false);
            restorePremiumAccount();
        } else {
            // Ads are shown unless processGoldPack has saved the "adv_app" flag.
            AdBanner.newInstance().setUseAd(!"adv_app".equals(loadPurchaseState("adv_app")));
        }
    }


    /**
     * Query from GP selected APK
     *
     * @param result Result query
     * @param info   All purchase in device
     */
    public void onQueryInventoryFinished(IabResult result, Inventory info) {

        try {
            Logger.d("inventory : %s", result.getMessage());
            mFileLogger.write("inventory : %s", result.getMessage());
            // The whole body is inside the try, so a null inventory or an error on one purchase is
            // logged and the remaining purchases are skipped.
            List<Purchase> purchases = info.getAllPurchases();
            if (purchases == null)
                return;
            mFileLogger.write("all owned skus:");


            for(String str : info.getAllOwnedSkus()){
                Logger.d("%s:%s",str,info.getSkuDetails(str));
                mFileLogger.write("%s : %s",str,info.getSkuDetails(str));
            }

            for (Purchase purchase : purchases) {


                String item = KeysConverter.convertToPuzzleItem(purchase.getSku());
                String data = purchase.getOriginalJson();
                String signature = purchase.getSignature();

                // Every owned purchase is cached, whatever its kind, so purchaseItem will not buy
                // it again.
                setStatePurchase(item, data, signature);

                // Remove-ads and premium effects are reapplied on each inventory query, which
                // rewrites their preference flags.
                if (KEY_REMOVE_AD.equals(item)){
                    processGoldPack( data, signature);
                }
                if(CurrentPremiumAccountInApps.get().isPremiumAccountInApp(item)){
                    processPremium(data, signature);
                }

            }


        } catch (Exception e) {
            Logger.d("Billing error", e.toString());
            mFileLogger.write("Billing error onQueryInventoryFinished");
            mFileLogger.write(e);

        }
    }

    /**
     * Sends null data to the download queue for the item and deletes any saved preference value
     * for it.
     */
    private void onFailPurchase(String item) {


        mFileLogger.write("onFailPurchase id = %s",item);
        // Not need load this object again
        QueueDownloadPackages.newInstance().notifyByPuzzleID(item, null, null);
        removePurchaseState(item);

    }
    public void onPurchaseStateChange(Purchase info, String results_data, String results_signature){

        mFileLogger.write("onPurchaseStateChange");


        String sku = info.getSku();
        String item = KeysConverter.convertToPuzzleItem(sku);
        // For sku_state, PURCHASED (0) is the only value that unlocks anything below.
        int sku_state = info.getPurchaseState();


        Logger.i("Item: %s -> %s", item, sku_state);

        Logger.i("SignedData: %s\nSignature: %s", results_data, results_signature);
        mFileLogger.write("Item: %s -> %s", item, sku_state);

        mFileLogger.write("SignedData: %s\nSignature: %s", results_data, results_signature);


        // Only completed purchases enter the cache; other states still go on to the branches
        // below.
        if (sku_state == PURCHASED){
            setStatePurchase(item, results_data, results_signature);
        }

            // Clear any previously saved state for this item.
            if(loadPurchaseState(item) != null){
                // This runs for every state, so a saved preference value under this item name is
                // removed even when the purchase completed.
                removePurchaseState(item);
            }

            // All-digit puzzle items are sent to the download queue whatever their state, and the
            // state is logged to Flurry; the other two branches require PURCHASED.
            if (item.matches(TEMPLATE_PUZZLE_ID)){
                flurrySendPrice(item);
                FlurryUtils.logEvent("IAP Purchased");
                FlurryUtils.logEvent("Purchase of puzzles",
                        "State", String.valueOf(sku_state),
                        "ID of purchased puzzles", item);

                QueueDownloadPackages.newInstance().notifyByPuzzleID(item, results_data, results_signature);
            }
            else if (KEY_REMOVE_AD.equals(item) && sku_state == PURCHASED){


                    // The price lookup is asynchronous, so the Flurry price event may arrive after
                    // the events logged next.
                    flurrySendPrice(item);
                    FlurryUtils.logEvent("IAP Purchased");
                    FlurryUtils.logEvent("Purchase of remove ads",
                            "State", String.valueOf(sku_state));
                processGoldPack(results_data, results_signature);

            }
            else if (sku_state == PURCHASED && CurrentPremiumAccountInApps.get().isPremiumAccountInApp(item)){




                flurrySendPrice(item);
                FlurryUtils.logEvent("IAP Purchased");
                FlurryUtils.logEvent("Purchase of premium account",
                        "State", String.valueOf(sku_state));

                processPremium(results_data, results_signature);
            }




    }

    /**
     * Turns off ads and saves the signed data, the signature and the "adv_app" flag read by
     * restoreSavedPurchased, then notifies listeners and the download queue.
     */
    private void processGoldPack(final String results_data, final String results_signature) {




        mFileLogger.write("is gold pack");

        AdBanner.newInstance().setUseAd(false);
        // These generic keys hold only the latest remove-ads pair; another call overwrites them.
        savePurchaseState("signature", results_signature);
        savePurchaseState("signed_data", results_data);
        savePurchaseState("adv_app", "adv_app");
        notifyWhenBuyRemoveAd();
        QueueDownloadPackages.newInstance().notifyByGoldenPack(
                results_data, results_signature);
    }

    /**
     * Like processGoldPack, but it also builds and saves a PremiumAccount from the signed data and
     * uses keys specific to premium.
     */
    private void processPremium(final String results_data, final String results_signature) {
        mFileLogger.write("is premium account");

        AdBanner.newInstance().setUseAd(false);
        final PremiumAccount premiumAccount = PremiumAccount
                .fromSignedDataAndSignature(
                        results_data, results_signature);
        // Saves with mContext, which onDestroy sets to null.
        premiumAccount.save(mContext);

        savePurchaseState("signed_data_premium_account",
                results_data);
        savePurchaseState("signature_premium_account",
                results_signature);
        // The value equals the key, which is the exact check restoreSavedPurchased performs.
        savePurchaseState("shared_premium_account",
                "shared_premium_account");

        notifyWhenBuyPremiumAccount();

        QueueDownloadPackages.newInstance().notifyByPremiumAccount(
                results_data, results_signature);
    }


    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs a helper, so it is valid only after onCreate and before onDestroy or a failed
        // setup.
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    @Override
    public Collection<String> getPurchasedItems() {
        // Returns the cache's key view, so it reflects later changes to the cache.
        return mCachePurchases.keySet();
    }

    @Override
    public boolean requestPrice(final String puzzleItem, final OnGetPriceListener listener) {
        mFileLogger.write("requestPrice productId = %s",puzzleItem);
        // Before setup, the error callback runs at once and false is returned.
        if(!mIsSetup) {
            listener.onGetPriceError(puzzleItem);
            return false;
        }
            final String sku =  KeysConverter.convertToGpProductId(puzzleItem);
        try {
            // A true result means only that the query started; the price or the error arrives
            // later through the listener.
            mHelper.queryInventoryAsync(true, Arrays.asList(sku),
                    new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            try {
                                // The single pass of do/while(false) lets each failed check break
                                // to the one shared error call.
                                do {
                                    if (result == null)
                                        break;
                                    if (inv == null)
                                        break;

                                    if (!result.isSuccess())
                                        break;
                                    SkuDetails product = inv.getSkuDetails(sku);

                                    if (product == null)
                                        break;
                                    listener.onGetPrice(puzzleItem, product.getPrice());
                                    return;
                                } while (false);
                                listener.onGetPriceError(puzzleItem);
                            } catch (Exception e) {

                                Logger.d("Billing error", e.toString());
                                mFileLogger.write( "Billing error requestPrice");
                                mFileLogger.write(e);

                            }
                        }
                    });
            // Exceptions thrown inside the callback are caught and logged there and do not reach
            // this method.
            return true;
        } catch (Exception e) {

            // Reached when starting the query throws; the caller gets both the error callback and
            // false.
            listener.onGetPriceError(puzzleItem);
            mFileLogger.write( "Billing error requestPrice");
            mFileLogger.write(e);
            return false;
        }
    }

    @Override
    public void restorePurchases() {
    }

}
