/*
 * Requests and later restores the screen orientation of the activity showing an MRAID ad, and
 * reports the device's current orientation and rotation-lock setting. setOrientationProperties
 * reads the orientation properties held by the MraidBridge, records the activity's requested
 * orientation the first time it runs, and then applies a new request. restoreOrientation puts the
 * recorded value back on the activity obtained from the ad view. The recorded value in
 * originalOrientation is the only state the two share, so restoreOrientation has an effect only
 * after setOrientationProperties has run at least once with a non-null activity and bridge.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.OrientationProperties;

/**
 * OrientationController manages setting and restoring the requested
 * orientation of the activity hosting the MRAID ad.
 */
public final class OrientationController {

    public final Context context;

    // -32768 marks that the original orientation has not been captured yet
    public int originalOrientation = -32768;

    public final MraidAdView adView;

    public OrientationController(MraidAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    /**
     * Returns the current orientation as "portrait" or "landscape"
     */
    public final String getCurrentOrientation() {
        // Portrait is the fallback: if reading the configuration throws, the method returns
        // "portrait".
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format(" getCurrentOrientation error: ", e));
        }

        // Any value other than portrait, including an undefined orientation, is reported as
        // "landscape".
        return orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
    }

    public final void setOrientationProperties(Activity activity, MraidBridge bridge) {
        if (activity == null || bridge == null) {
            return;
        }

        // Captured only once, so repeated calls keep the orientation the activity had before this
        // class first changed it, not one this class requested itself.
        if (originalOrientation == -32768) {
            originalOrientation = activity.getRequestedOrientation();
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "Bridge-V2 getOrientationProperties: " + bridge.orientationProperties);
        OrientationProperties orientationProperties = bridge.orientationProperties;
        int orientation = orientationProperties.orientation;
        // Only values that convert to 0, 1 or 2 change the request; any other value leaves the
        // activity as it is, although the original orientation has already been recorded above.
        if (orientationProperties.locked) {
            switch (CampaignErrorUtil.convert(orientation)) {
                case 0:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 1:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 2:
                    // When locked, case 2 hands rotation back to the sensor.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
            }
        } else {
            switch (CampaignErrorUtil.convert(orientation)) {
                case 0:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 1:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 2:
                    // When not locked, case 2 freezes the activity in whatever orientation it
                    // shows now, e.g. a device held in landscape gets
                    // SCREEN_ORIENTATION_LANDSCAPE; an undefined configuration falls back to
                    // NOSENSOR.
                    int currentOrientation = activity.getResources().getConfiguration().orientation;
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    }
                    break;
            }
        }
    }

    /**
     * Returns whether the device's orientation is locked
     */
    public final boolean isOrientationLocked() {
        // Without a context, and likewise when the settings read throws, the device is treated as
        // locked.
        if (context == null) {
            return true;
        }

        boolean orientationLocked = true;
        try {

            final int systemRotationSettingOff = 0;
            int currentOrientationSettingsState = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    0);
            // An auto-rotate value of 0, or a missing setting through the default of 0, means
            // locked; a value of 1 gives false.
            orientationLocked = currentOrientationSettingsState == systemRotationSettingOff;

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format(" isOrientationLocked error: ", e));
        }
        return orientationLocked;
    }

    /**
     * Resets the orientation back to the original requested configuration
     */
    public final void restoreOrientation() {
        try {
            // The activity comes from the ad view, not from the one passed to
            // setOrientationProperties. originalOrientation is not reset afterwards, so a later
            // setOrientationProperties call will not capture again and a second restore reapplies
            // the same value.
            final Activity activity = adView.getActivity();
            if (activity == null) {
                return;
            }

            if (originalOrientation != -32768) {
                activity.setRequestedOrientation(originalOrientation);
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format(" restoreOrientation error: ", e));
        }
    }
}
