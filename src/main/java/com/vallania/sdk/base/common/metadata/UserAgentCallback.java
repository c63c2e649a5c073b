/*
 * Receives the result of a user agent lookup and decides what to store on DeviceMetaData. When no
 * agent is stored yet, a non-empty result is saved. An empty result starts a second attempt
 * through UserAgentTask on the main looper if the settings allow it; otherwise it is only logged.
 * When an agent is already stored, only a different non-empty result replaces it.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallania.sdk.base.common.ResultListener;
import com.vallania.sdk.base.common.TextJoiner;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;

public final class UserAgentCallback implements ResultListener {
    public final DeviceMetaData metaData;
    public final Context context;

    public UserAgentCallback(DeviceMetaData metaData, Context context) {
        this.metaData = metaData;
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        // Assumes the result is a String; any other type throws ClassCastException here.
        String resultStr = (String) result;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, TextJoiner.join("    >> [ZMDeviceMetaData123]  obtain ua in background: ", resultStr));

        if (TextUtils.isEmpty(metaData.userAgent)) {
            // save valid user agent
            if (!TextUtils.isEmpty(resultStr)) {
                metaData.saveUserAgent(resultStr);
                return;
            }

            // get ua in main thread
            if (SettingsHolder.INSTANCE.settings.uaInMainEnabled) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  start obtain ua in main");
                final UserAgentTask userAgentTask = new UserAgentTask(context, new MainThreadUserAgentCallback(this));
                // Runs in place when already on the main thread, otherwise posts to a Handler on
                // the main looper. The retry's result goes to a MainThreadUserAgentCallback
                // wrapping this callback.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    userAgentTask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(userAgentTask);
                }
                return;
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  obtain ua Failed in background");
        } else {
            // update
            if (!TextUtils.isEmpty(resultStr) && !resultStr.equals(metaData.userAgent)) {
                metaData.saveUserAgent(resultStr);
            }
        }
    }
}
