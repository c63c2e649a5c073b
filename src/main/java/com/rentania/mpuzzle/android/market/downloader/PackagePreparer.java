/*
 * Builds a DownloadPackage for a puzzle pack from string arguments held in a Bundle, then hands it
 * to one of two abstract callbacks. The constructor reads the fields under the key constants, and
 * the static generate*Bundle helpers build matching Bundles for three cases: purchase, signature
 * and coins. When run is called with a download URL already present, it reports the pack at once.
 * Otherwise it may fill missing credentials from the stored premium account, then asks
 * PurchaseVerifier for the URL. The verifier's listener then calls onPackPrepared on success or
 * onPackPreparedFailed on failure.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.os.Bundle;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ListenerEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.GetURLAfterVerifyResponse;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.market.api.client.PurchaseVerifier;
import com.rentania.mpuzzle.billing.PremiumAccount;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;

public abstract class PackagePreparer
        implements Runnable {

    /**
     * These keys are shared by the generate*Bundle helpers and the constructor; a Bundle built
     * with other keys leaves the matching fields null.
     */
    public static String PUZZLE_TOKEN = "PuzzleToken";
    public static String PUZZLE_SIGNATURE = "PuzzleSignature";
    public static String PUZZLE_ID = "PuzzleId";
    public static String PUZZLE_DOWNLOAD_URL = "PuzzleDownloadUrl";
    public static String PUZZLE_DOWNLOAD_NAME = "PuzzleName";
    public static String PUZZLE_PURCHASE_METHOD = "PuzzlePurchaseMethod";

    private String mItemId = null;
    private String mName;
    private String mDirectory = null;

    /**
     * When this is non-null, run skips verification and the premium account lookup entirely.
     */
    private String mPackageUrl = null;

    /**
     * Token and signature may be overwritten inside run with the premium account's signed data and
     * signature.
     */
    private String mToken = null;
    private String mSignature = null;

    private String mMethod = null;

    private FileLogger.Tagged mFileLogger;

    /**
     * A missing key leaves its field null. The logger is set up after mItemId is read, so the
     * creation log line carries the real id.
     */
    public PackagePreparer(String directory, Bundle args) {
        mItemId = args.getString(PUZZLE_ID);
        mName = args.getString(PUZZLE_DOWNLOAD_NAME);
        mToken = args.getString(PUZZLE_TOKEN);
        mSignature = args.getString(PUZZLE_SIGNATURE);
        mPackageUrl = args.getString(PUZZLE_DOWNLOAD_URL);
        mMethod = args.getString(PUZZLE_PURCHASE_METHOD);
        mDirectory = directory;

        initFileLogger();
    }

    /**
     * With no token, signature or URL, run must go through verification and may fall back to
     * premium account credentials; purchaseMethod must be non-null because getType is called on
     * it.
     */
    public static Bundle generatePurchaseBundle(String packId,
                                                String packName,
                                                BillingHelper.PurchaseType purchaseMethod) {
        Bundle bundle = new Bundle();
        bundle.putString(PUZZLE_DOWNLOAD_NAME, packName);
        bundle.putString(PUZZLE_ID, packId);
        bundle.putString(PUZZLE_PURCHASE_METHOD, purchaseMethod.getType());

        return bundle;
    }

    /**
     * With both token and signature set, run sends these credentials and does not consult the
     * premium account.
     */
    public static Bundle generateSignatureBundle(String packId,
                                                 String packName,
                                                 String token,
                                                 String signature,
                                                 BillingHelper.PurchaseType purchaseMethod) {
        Bundle bundle = new Bundle();
        bundle.putString(PUZZLE_ID, packId);
        bundle.putString(PUZZLE_TOKEN, token);
        bundle.putString(PUZZLE_SIGNATURE, signature);
        bundle.putString(PUZZLE_PURCHASE_METHOD, purchaseMethod.getType());
        bundle.putString(PUZZLE_DOWNLOAD_NAME, packName);
        return bundle;
    }

    /**
     * With the URL set, run reports the pack straight away without contacting the verifier.
     */
    public static Bundle generateCoinsBundle(String url,
                                             String packId,
                                             String packName,
                                             BillingHelper.PurchaseType purchaseMethod) {
        Bundle bundle = new Bundle();
        bundle.putString(PUZZLE_DOWNLOAD_URL, url);
        bundle.putString(PUZZLE_DOWNLOAD_NAME, packName);
        bundle.putString(PUZZLE_ID, packId);
        bundle.putString(PUZZLE_PURCHASE_METHOD, purchaseMethod.getType());

        return bundle;
    }

    private void initFileLogger() {
        mFileLogger = new FileLogger.Tagged("download_runnable");
        mFileLogger.write("create id = %s", mItemId);
    }

    @Override
    public void run() {
        if (mPackageUrl != null) {
            // A direct URL is passed with the fixed values "1" and "ok", where the verified path
            // passes "0" and the server's error code.
            onPackPrepared(new DownloadPackage(mName, mItemId, mPackageUrl, "1", "ok", mDirectory, mMethod));
        } else {
            // The fallback applies only if a credential is missing and a premium account exists;
            // otherwise whatever values are present, including null, go to the verifier unchanged.
            if ((mToken == null || mSignature == null) && PremiumAccountStorage.getInstance().hasPremiumAccount()) {
                mFileLogger.write("%s : has premium account", mItemId);
                PremiumAccount account = PremiumAccountStorage.getInstance().loadPremiumAccount();
                mToken = account.getSignedData();
                mSignature = account.getSignature();
            }

            PurchaseVerifier.verifyAndGetPackageUrlById(mItemId, mToken, mSignature, mMethod, new RequestListener() {

                @Override
                public void onRequestSuccess(BaseEvent event) {
                    // Any event that is not a ListenerEvent carrying a GetURLAfterVerifyResponse
                    // is ignored, and then neither callback fires.
                    if (event instanceof ListenerEvent) {
                        Object response = ((ListenerEvent) event).getResponse();
                        if (response != null && response instanceof GetURLAfterVerifyResponse) {
                            GetURLAfterVerifyResponse response1 = (GetURLAfterVerifyResponse) response;
                            if (response1 != null) {
                                String errorCode = response1.getErrorCode();
                                String url = response1.getUrl();
                                // The URL and error code come straight from the server response,
                                // so the URL may be whatever the server returned alongside an
                                // error code.
                                onPackPrepared(new DownloadPackage(mName, mItemId, url, "0", errorCode, mDirectory, mMethod));
                            }
                        }
                    }
                }

                @Override
                public void onRequestFailed(BaseEvent result) {
                    if (result instanceof ListenerEvent) {
                        Object response = ((ListenerEvent) result).getResponse();
                        if (response != null && response instanceof GetURLAfterVerifyResponse) {
                            GetURLAfterVerifyResponse getUrlResponse = (GetURLAfterVerifyResponse) response;
                            if (getUrlResponse != null) {
                                String errorCode = getUrlResponse.getErrorCode();
                                // The server's error code becomes the Exception message, which is
                                // the only failure detail subclasses receive.
                                onPackPreparedFailed(mItemId, new Exception(errorCode));
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * These callbacks are package-private, so implementing subclasses must live in this package.
     */
    abstract void onPackPrepared(DownloadPackage pack);

    abstract void onPackPreparedFailed(String itemId, Exception e);
}
