/*
 * Reads the device's advertising id from Google Play Services. It must be called off the main
 * thread and returns an empty string when the id cannot be read.
 */
package com.rentania.mpuzzle.android.ad;

import android.os.Looper;

import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GoogleServicesUtils {
    public static String getAdvertisingIdInfo() throws IllegalThreadStateException {
        // The Play Services lookup blocks, so this check comes first, and a call from the main
        // looper throws instead of waiting.
        if (Looper.getMainLooper() == Looper.myLooper())
            throw new IllegalThreadStateException("Don't use main thread for getting ad id");

        String res = "";
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ResUtils.getInstance().getAppContext());
            // A null Info leaves the empty-string default in place.
            if(adInfo != null)
                res = adInfo.getId();
        } catch (GooglePlayServicesNotAvailableException e) {
        } catch (GooglePlayServicesRepairableException e) {
        } catch (IOException e) {
            // Only an IOException is logged. The two Play Services exceptions fall through without
            // logging, and the method still returns the empty string.
            FabricUtils.logException(e);
        }

        return res;
    }
}
