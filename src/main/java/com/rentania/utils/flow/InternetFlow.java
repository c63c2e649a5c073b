/*
 * A flow whose availability is whatever DeviceUtils.isInternetAvailable() reports at the moment
 * run is called; when that is false it shows the no_internet_connection string.
 */
package com.rentania.utils.flow;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.utils.device.DeviceUtils;

import game.scene.R;

public class InternetFlow extends BaseFlow {
    public InternetFlow(@NonNull NavigationListener listener) {
        super(listener, R.string.no_internet_connection);
    }

    @Override
    public boolean isFlowAvailable() {
         return DeviceUtils.isInternetAvailable();
    }
}
