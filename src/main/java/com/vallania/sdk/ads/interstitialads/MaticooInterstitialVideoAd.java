/*
 * Wraps one interstitial AdController behind a public API: the constructor records the application
 * context in SdkContextHolder and builds the controller for CommonConstants.INTERSTITIAL with the
 * publisher id, and every other method forwards to that controller after a null check. Loading
 * takes one of two routes, load with extras or loadByBid with bid data, and show is later called
 * with the MaticooIds of the ad, with isReady available to check first. Callbacks passed to
 * setAdCallbacks are stored on the controller itself.
 */
package com.vallania.sdk.ads.interstitialads;

import android.content.Context;

import androidx.annotation.Keep;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdController;
import com.vallania.sdk.base.common.BaseAdController;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.MaticooIds;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.callbacks.AdCallbacks;

import java.util.Map;

@Keep
public class MaticooInterstitialVideoAd {


    AdController controller;

    public MaticooInterstitialVideoAd(Context context, String pubSdkId) {

        // Inicializa o SdkContextHolder se o contexto foi fornecido
        if (SdkContextHolder.getInstance().getContext() == null && context != null) {
            SdkContextHolder.getInstance().context = context.getApplicationContext();
        }

        if (controller == null) {
            controller = new AdController(CommonConstants.INTERSTITIAL, pubSdkId);
        }
    }

    public boolean isReady(MaticooIds maticooIds) {
        if (controller == null) {
            return false;
        }
        return controller.isReady(maticooIds);
    }

    public void load(Map extras) {
        if (controller != null) {
            controller.load(extras);
        }
    }

    public void loadByBid(String bidData, Map extras) {
        BaseAdController controller = this.controller;
        if (controller != null) {
            controller.notifyModelErrors = true;
            try {
                controller.applyExtras(extras);
                // A false result from checkLoadPreconditions lets the bid load go ahead; a true
                // result ends the method without loading.
                if (!controller.checkLoadPreconditions(bidData, true)) {
                    controller.loadAd(bidData, extras, false);
                    return;
                }
            } catch (Exception e) {
                // This catch only logs; no callback is fired from here.
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AdController] loadByBid Failed: ", e));
            }
        }
    }

    public void setAdCallbacks(AdCallbacks adCallbacks) {
        if (controller != null) {
            controller.adCallbacks = adCallbacks;
            // Passing null also notifies the controller through onCallbacksCleared.
            if (adCallbacks == null) {
                controller.onCallbacksCleared();
            }
        }
    }

    public void setVideoMute(int mute) {
        if (controller != null) {
            controller.setVideoMute(mute);
        }
    }


    public void show(MaticooIds maticooIds) {
        show(maticooIds, null);
    }


    public void show(MaticooIds maticooIds, Map<String, Object> extras) {
        if (controller == null) {
            return;
        }
        controller.show(maticooIds, extras);
    }


}
