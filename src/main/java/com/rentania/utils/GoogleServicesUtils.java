/*
 * Fetches the device advertising ID through Google Play services, using the app context from
 * ResUtils, and returns an empty string whenever it cannot be read.
 */
package com.rentania.utils;

import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GoogleServicesUtils {

    public static String getAdvertisingIdInfo() throws IllegalThreadStateException {
        // The lookup blocks, so calls from the main looper are rejected before any work starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Don't use main thread for getting ad id");
        }
        // Stays empty when Play services is unavailable or needs repair, or when the info is null;
        // only I/O failures get logged.
        String adid = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ResUtils.getInstance().getAppContext());
            if (adInfo != null) {
                adid = adInfo.getId();
            }
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        return adid;
    }
}
