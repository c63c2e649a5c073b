package com.jaldavo.sdk.api.adunits;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.listeners.JaldavoRewardedListener;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.api.utils.JaldavoError;
import com.jaldavo.sdk.internal.BidFloorValidator;
import com.jaldavo.sdk.internal.BiddingTokenManager;
import com.jaldavo.sdk.internal.RewardedAd;
import com.jaldavo.sdk.internal.RewardedListenerAdapter;
import com.jaldavo.sdk.internal.SdkLogger;

import org.json.JSONObject;

/**
 *  Fullscreen rewarded ad unit.
 *  Use listener {@link #setAdListener(JaldavoRewardedListener)} to get callbacks.
 */
public class JaldavoRewarded {

    private Context context;
    private String adUnitId;

    @Nullable
    private RewardedAd ad;
    @Nullable
    private JaldavoRewardedListener adListener;
    @Nullable
    private JaldavoAdSize[] adSizes;
    @Nullable
    private Double bidFloor;

    public JaldavoRewarded(@NonNull String adUnitId, @NonNull Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    /**
     * Destroy ad and free resources.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Nullable
    public Double getBidFloor() {
        return bidFloor;
    }

    /**
     * Check if ad is loaded successfully
     * @return true if loaded successfully, false otherwise
     */
    public boolean isLoaded() {
        return ad != null && ad.isLoaded();
    }

    /**
     * Send ad request
     */
    public void loadAd() {
        if (ad != null) {
            ad.destroy();
        }

        // Each load builds a fresh ad after the previous one is destroyed, so only the latest one
        // is held.
        ad = new RewardedAd(context, adUnitId);
        // Null means no explicit sizes. An empty varargs call still passes an empty array.
        if (adSizes != null) {
            ad.setAdSizes(adSizes);
        }
        ad.setBidFloor(bidFloor);
        // The adapter captures the listener current at load time, so later setAdListener calls do
        // not reach this ad.
        ad.setListener(new RewardedListenerAdapter(adListener));
        ad.load();
    }

    /**
     *  Set listener for ad callbacks
     */
    public void setAdListener(JaldavoRewardedListener listener) {
        this.adListener = listener;
    }

    /**
     *  Optionally set ad sizes explicitly
     */
    public void setAdSizes(JaldavoAdSize... sizes) {
        // Stores the caller's array without copying it.
        this.adSizes = sizes;
    }

    /**
     * Optional bid floor for ad requests.
     * Null value means that there's no floor.
     * @param bidFloor Optional bid floor price or null to remove bid floor
     */
    public void setBidFloor(@Nullable Double bidFloor) {
        // Stores the validator's result, which getBidFloor then returns instead of the raw
        // argument.
        this.bidFloor = BidFloorValidator.validate(bidFloor);
    }


    /**
     * Display ad
     */
    public void showAd() {
        // Does nothing if loadAd was never called.
        if (ad != null) {
            ad.show();
        }
    }

    /**
     * Display ad
     * @param activity {@link Activity} to show ad in
     */
    public void showAd(@NonNull Activity activity) {
        if (ad != null) {
            ad.show(activity);
        }
    }

    /**
     * Send ad request using a bidding token
     * @param token - Jaldavo bidding token, obtained using
     * {@link com.jaldavo.sdk.api.JaldavoSDK#getBiddingToken(Context)}
     */
    public void loadAd(String token) {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }

        JSONObject json = BiddingTokenManager.getInstance(context).parseToken(token);
        // No ad is created for an unparsable token. The error is logged and sent to the listener
        // at once, including the token text.
        if (json == null) {
            String error = "Can't parse provided token: " + token;
            SdkLogger.error(error);
            if (adListener != null) {
                adListener.onAdFailed(new JaldavoError(error));
            }
            return;
        }

        ad = new RewardedAd(context, adUnitId);
        if (adSizes != null) {
            ad.setAdSizes(adSizes);
        }
        ad.setListener(new RewardedListenerAdapter(adListener));
        ad.loadFromToken(json);
    }


}
