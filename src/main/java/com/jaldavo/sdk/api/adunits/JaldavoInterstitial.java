package com.jaldavo.sdk.api.adunits;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.listeners.JaldavoInterstitialListener;
import com.jaldavo.sdk.api.utils.JaldavoAdFormat;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.api.utils.JaldavoError;
import com.jaldavo.sdk.internal.BidFloorValidator;
import com.jaldavo.sdk.internal.BiddingTokenManager;
import com.jaldavo.sdk.internal.InterstitialAd;
import com.jaldavo.sdk.internal.InterstitialListenerAdapter;
import com.jaldavo.sdk.internal.SdkLogger;

import java.util.EnumSet;

import org.json.JSONObject;

/**
 *  Fullscreen ad unit, supports "text+image" ads and video.
 *  Use listener {@link #setAdListener(JaldavoInterstitialListener)} to get callbacks.
 */
public class JaldavoInterstitial {

    private Context context;
    private String adUnitId;

    @Nullable
    private InterstitialAd ad;
    @Nullable
    private JaldavoInterstitialListener adListener;
    @Nullable
    private JaldavoAdSize[] adSizes;
    @Nullable
    private Double bidFloor;

    public JaldavoInterstitial(@NonNull String adUnitId, @NonNull Context context) {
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

        // Each load builds a fresh ad requesting both banner and video formats. The previous ad is
        // destroyed above, so only the latest one is held.
        ad = new InterstitialAd(context, adUnitId, EnumSet.of(JaldavoAdFormat.BANNER, JaldavoAdFormat.VIDEO));
        // Null means no explicit sizes. A varargs call with no arguments yields an empty array,
        // which is still passed on.
        if (adSizes != null) {
            ad.setAdSizes(adSizes);
        }
        ad.setBidFloor(bidFloor);
        // The adapter captures the listener current at load time, so a later setAdListener call
        // does not reach this ad.
        ad.setListener(new InterstitialListenerAdapter(adListener));
        ad.load();
    }

    /**
     *  Set listener for ad callbacks
     */
    public void setAdListener(JaldavoInterstitialListener listener) {
        this.adListener = listener;
    }

    /**
     *  Optionally set ad sizes explicitly
     */
    public void setAdSizes(JaldavoAdSize... sizes) {
        // The caller's array is stored as is, not copied.
        this.adSizes = sizes;
    }

    /**
     * Optional bid floor for ad requests.
     * Null value means that there's no floor.
     * @param bidFloor Optional bid floor price or null to remove bid floor
     */
    public void setBidFloor(@Nullable Double bidFloor) {
        // The validated result is stored, so getBidFloor returns that rather than the raw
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
        // For an unparsable token no new ad is created. The failure is logged and reported to the
        // listener synchronously, with the token in the message.
        if (json == null) {
            String error = "Can't parse provided token: " + token;
            SdkLogger.error(error);
            if (adListener != null) {
                adListener.onAdFailed(new JaldavoError(error));
            }
            return;
        }

        ad = new InterstitialAd(context, adUnitId, EnumSet.of(JaldavoAdFormat.BANNER, JaldavoAdFormat.VIDEO));
        if (adSizes != null) {
            ad.setAdSizes(adSizes);
        }
        ad.setListener(new InterstitialListenerAdapter(adListener));
        ad.loadFromToken(json);
    }


}
