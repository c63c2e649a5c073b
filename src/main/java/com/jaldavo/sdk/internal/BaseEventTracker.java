/*
 * Builds the JSON payloads sent with tracked events by combining identifiers from the shared
 * AdQualityState with device, runtime, network and app details. buildPayload always works on a
 * copy made by DeviceInfoBuilder.copyJson and always adds the identifier fields. The large device
 * section is added only when includeInstallInfo is true, and the SIM fields only when includePii
 * is also true. buildSessionPayload calls buildPayload with install info on and PII off, then adds
 * a value read from SharedPrefsStore's preferences. Failures in the optional sections are sent to
 * ErrorReporter, so the rest of the payload is still built.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEventTracker {
    public static final String TAG = StringFog.decrypt("", "");

    public final Context context;
    public final AdQualityState config;
    /**
     * Kept as given; buildPayload writes it only when it is greater than zero, so 0 or a negative
     * value means no start time is sent.
     */
    public final long sessionStartTime;

    public BaseEventTracker(Context context, AdQualityState config, long sessionStartTime) {
        this.context = context;
        this.config = config;
        this.sessionStartTime = sessionStartTime;
        new DeviceContext(context);
    }

    public JSONObject buildPayload(JSONObject payload, boolean eventHadSdkConfiguration, boolean includeInstallInfo, boolean includePii) throws JSONException {
        if (payload == null) {
            payload = new JSONObject();
        }
        // A null payload is replaced by an empty object first, so copyJson never receives null
        // from here.
        payload = DeviceInfoBuilder.copyJson(payload, false);
        // primaryId is preferred; alternateId is written only when primaryId is null or empty, so
        // at most one of the two is added.
        if (!TextUtils.isEmpty( this.config.primaryId)) {
            payload.put(StringFog.decrypt("",""),  this.config.primaryId);
        } else if (!TextUtils.isEmpty( this.config.alternateId)) {
            payload.put(StringFog.decrypt("",""),  this.config.alternateId);
        }
        String extraId = this.config.extraId;
        if(!TextUtils.isEmpty(extraId)){
            payload.put(StringFog.decrypt("",""), extraId);
        }
        // When includeInstallInfo is false, everything in this block is skipped and only the
        // identifier fields are returned.
        if (includeInstallInfo) {
            if (sessionStartTime > 0) {
                payload.put(StringFog.decrypt("",""), sessionStartTime);
            }
            payload.put(StringFog.decrypt("",""),  this.config.installData);
            payload.put(StringFog.decrypt("",""),  this.config.installExtra);
            String sharedValue;
            // sharedValue is read while holding the config's monitor, which pairs with writers
            // that lock the same object; the other config fields here are read without that lock.
            synchronized (this.config) {
                sharedValue = this.config.sharedValue;
            }
            payload.put(StringFog.decrypt("",""),  sharedValue);
            payload.put(StringFog.decrypt("",""),  this.config.sessionValue);
            // This is the raw UTC offset in hours as a double and ignores daylight saving, e.g.
            // 19800000 ms / 3600000.0 = 5.5.
            payload.put(StringFog.decrypt("",""),Calendar.getInstance().getTimeZone().getRawOffset() / (60.0 * 60.0 * 1000.0));
            payload.put(StringFog.decrypt("",""), IronSourceAdQuality.getSDKVersion());
            // The runtime value depends on which of two classes is present on the classpath.
            String runtime;
            // Classes are checked in order: if the first loads, primaryRuntime is used; otherwise
            // the second is tried for secondaryRuntime; if neither loads, defaultRuntime is used.
            try {
                Class.forName(StringFog.decrypt("",""));
                runtime = HostEnvironment.primaryRuntime;
            } catch (ClassNotFoundException e) {
                try {
                    Class.forName(StringFog.decrypt("",""));
                    runtime = HostEnvironment.secondaryRuntime;
                } catch (ClassNotFoundException e2) {
                    runtime = HostEnvironment.defaultRuntime;
                }
            }
            payload.put(StringFog.decrypt("",""), runtime);
            payload.put(StringFog.decrypt("",""), Build.MODEL);
            payload.put(StringFog.decrypt("",""),  Build.MANUFACTURER);
            payload.put(StringFog.decrypt("",""),  StringFog.decrypt("",""));
            payload.put(StringFog.decrypt("",""),  Build.VERSION.RELEASE);
            HostEnvironment.appendInfo(context, payload);
            try {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Only then are the
                // permission-gated fields merged in, and any throw is reported without stopping
                // the payload.
                if (context.checkCallingOrSelfPermission(StringFog.decrypt("","")) == 0) {
                    DeviceInfoBuilder.mergeJson(payload, DeviceInfoCollector.collectPermittedInfo(context), false);
                }
            } catch (Throwable e) {
                ErrorReporter.report(DeviceInfoCollector.TAG, DeviceInfoCollector.TAG, StringFog.decrypt("",""), e, null, false);
            }
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringFog.decrypt("",""));
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringFog.decrypt("",""));
                // Type 0 is ConnectivityManager.TYPE_MOBILE. Its state is always written when info
                // exists, but type, operator and country fields are added only when it is
                // CONNECTED.
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                if (mobileInfo != null) {
                    payload.put(DeviceInfoCollector.KEY_MOBILE_STATE, mobileInfo.getState());
                    if (mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                        payload.put(DeviceInfoCollector.KEY_MOBILE_TYPE, mobileInfo.getType());
                        payload.put(DeviceInfoCollector.KEY_MOBILE_TYPE_NAME, mobileInfo.getTypeName());
                        payload.put(DeviceInfoCollector.KEY_MOBILE_SUBTYPE, mobileInfo.getSubtype());
                        payload.put(DeviceInfoCollector.KEY_MOBILE_SUBTYPE_NAME, mobileInfo.getSubtypeName());
                        payload.put(DeviceInfoCollector.KEY_NETWORK_OPERATOR, telephonyManager.getNetworkOperator());
                        payload.put(DeviceInfoCollector.KEY_NETWORK_OPERATOR_NAME, telephonyManager.getNetworkOperatorName());
                        payload.put(DeviceInfoCollector.KEY_NETWORK_COUNTRY_ISO, telephonyManager.getNetworkCountryIso());
                        // SIM operator fields need includePii, which buildSessionPayload passes as
                        // false.
                        if (includePii) {
                            payload.put(DeviceInfoCollector.KEY_SIM_OPERATOR, telephonyManager.getSimOperator());
                            payload.put(DeviceInfoCollector.KEY_SIM_OPERATOR_NAME, telephonyManager.getSimOperatorName());
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.report(DeviceInfoCollector.TAG, DeviceInfoCollector.TAG, StringFog.decrypt("",""), e, null, false);
            }
            DeviceInfoCollector.appendSystemInfo(payload);
            DeviceInfoCollector.appendStaticInfo(payload);
            payload.put(StringFog.decrypt("",""),  eventHadSdkConfiguration);
            DeviceInfoCollector.appendContextInfo(context, payload);
            try {
                // If copying the extra info throws a JSONException, the exception is swallowed and
                // this key is left out.
                payload.put(DeviceInfoCollector.KEY_EXTRA_INFO,  DeviceInfoBuilder.copyJson(DeviceInfoCollector.getExtraInfo(), false));
            }catch (JSONException ignored) {
            }
            try {
                // appDataJson is parsed, two keys are removed, and the object is attached only if
                // anything remains; a string that fails to parse is reported and skipped.
                JSONObject appData = new JSONObject(this.config.appDataJson);
                appData.remove(StringFog.decrypt("",""));
                appData.remove(StringFog.decrypt("",""));
                if (appData.length() > 0){
                    payload.putOpt(StringFog.decrypt("",""), appData);
                }
            } catch (Exception e) {
                ErrorReporter.report(TAG, TAG, StringFog.decrypt("",""), e, null, false);
            }
        }

        return payload;
    }

    public final JSONObject buildSessionPayload(boolean eventHadSdkConfiguration) throws JSONException {
        // Install info is on and PII is off, so session payloads never carry the SIM operator
        // fields.
        JSONObject payload = buildPayload(new JSONObject(), eventHadSdkConfiguration, true, false);
        try {
            // Mode 0 is Context.MODE_PRIVATE. A missing or empty stored string adds nothing, and a
            // read failure is reported while the payload built so far is still returned.
            String storedValue = context.getSharedPreferences(SharedPrefsStore.PREFS_NAME, 0).getString(SharedPrefsStore.PREFS_KEY, null);
            if (!TextUtils.isEmpty(storedValue)) {
                payload.put(StringFog.decrypt("",""), storedValue);
            }
        }catch (Throwable e) {
            ErrorReporter.report(SharedPrefsStore.TAG, SharedPrefsStore.TAG, StringFog.decrypt("",""), e, null, false);
        }

        return payload;
    }

}
