/*
 * Gathers device, app and network metadata behind one object and turns parts of it into codes and
 * JSON strings. The field initialisers run first, so the context from SdkContextHolder is fixed
 * before DeviceMetaData, AppMetaData and NetworkMetaData are built from it. The constructor then
 * refreshes network data, loads or creates the persistent device id and makes a random session id.
 * On each call, consent values come from DeviceMetaData.getConsentState and GDPR fields come from
 * the PrivacyManager singleton. Connection type comes from a value cached on NetworkMetaData.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Pair;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefEntry;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;
import com.vallania.sdk.base.common.util.EmulatorUtils;
import com.vallania.sdk.base.common.util.PermissionUtils;
import com.vallania.sdk.base.common.util.SystemUtils2;
import com.vallania.sdk.base.manager.PrivacyManager;
import com.vallania.sdk.base.manager.PrivacyManagerHolder;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MetaDataManager {
    /**
     * Filled by getDeviceId, which the constructor calls, from preferences or a newly saved UUID.
     */
    public String deviceId;
    public final Context context = SdkContextHolder.getInstance().getContext();
    public final DeviceMetaData deviceMetaData = new DeviceMetaData(this.context);
    public final AppMetaData appMetaData = new AppMetaData(this.context);
    public final NetworkMetaData networkMetaData = new NetworkMetaData();
    /**
     * New random UUID for each manager instance, unlike deviceId, which is read back from
     * preferences.
     */
    public final String sessionId;

    public MetaDataManager() {
        this.networkMetaData.refresh(this.context);
        getDeviceId();
        // reading the field makes sure the utility class is initialised
        int initFlag = SystemUtils2.initFlag;
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Builds a JSON object of the IAB consent fields and omits any integer that is zero and any
     * string that is null or empty. With no consent object the result is "{}". Any exception,
     * including one from a null PrivacyManager, discards the partial object and returns the empty
     * string.
     */
    public static String getGdprJson() {
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            PrivacyManager privacyManager = PrivacyManagerHolder.INSTANCE;
            int gdprApplies = privacyManager.consent == null ? 0 : privacyManager.consent.gdprApplies;
            int cmpSdkId = privacyManager.consent == null ? 0 : privacyManager.consent.cmpSdkId;
            int cmpSdkVersion = privacyManager.consent == null ? 0 : privacyManager.consent.cmpSdkVersion;
            int policyVersion = privacyManager.consent == null ? 0 : privacyManager.consent.policyVersion;
            String iabConsentString = privacyManager.consent == null ? null : privacyManager.consent.tcString;
            if (TextUtils.isEmpty(iabConsentString)) {
                iabConsentString = "";
            }
            String iabPurposeRejects = privacyManager.consent == null ? null : privacyManager.consent.purposeConsents;
            if (TextUtils.isEmpty(iabPurposeRejects)) {
                iabPurposeRejects = "";
            }
            String iabPurposeAllows = privacyManager.consent == null ? null : privacyManager.consent.purposeLegitimateInterests;
            if (TextUtils.isEmpty(iabPurposeAllows)) {
                iabPurposeAllows = "";
            }

            String iabVendorRejects = privacyManager.consent == null ? null : privacyManager.consent.vendorConsents;
            if (TextUtils.isEmpty(iabVendorRejects)) {
                iabVendorRejects = "";
            }
            String iabVendorAllows = privacyManager.consent == null ? null : privacyManager.consent.vendorLegitimateInterests;
            if (TextUtils.isEmpty(iabVendorAllows)) {
                iabVendorAllows = "";
            }

            // The vendor entries do not carry the raw strings. Each is reduced to "1" or "0" by
            // PrivacyConsent.isConsented, and a missing consent object counts as true. With no
            // consent object, though, both vendor strings are empty and neither entry is written.
            boolean vendorRejectsConsent = true;

            if (privacyManager.consent == null ? true : PrivacyConsent.isConsented(privacyManager.consent.vendorConsents)) {
                vendorRejectsConsent = true;
            } else {
                vendorRejectsConsent = false;
            }
            boolean vendorAllowsConsent = privacyManager.consent == null ? true : PrivacyConsent.isConsented(privacyManager.consent.vendorLegitimateInterests);

            if (gdprApplies != 0) {
                jsonObject.put("gdprApplies", gdprApplies);
            }
            if (cmpSdkId != 0) {
                jsonObject.put("cmpSdkID", cmpSdkId);
            }
            if (cmpSdkVersion != 0) {
                jsonObject.put("cmpSdkVersion", cmpSdkVersion);
            }
            if (policyVersion != 0) {
                jsonObject.put("policyVersion", policyVersion);
            }
            if (!TextUtils.isEmpty(iabConsentString)) {
                jsonObject.put("tcString", iabConsentString);
            }
            if (!TextUtils.isEmpty(iabPurposeRejects)) {
                jsonObject.put("purposeConsents", iabPurposeRejects);
            }
            if (!TextUtils.isEmpty(iabPurposeAllows)) {
                jsonObject.put("purposeLegitimateInterests", iabPurposeAllows);
            }

            if (!TextUtils.isEmpty(iabVendorRejects)) {
                jsonObject.put("vendorConsents", vendorRejectsConsent ? "1" : "0");
            }
            if (!TextUtils.isEmpty(iabVendorAllows)) {
                jsonObject.put("vendorLegitimateInterests", vendorAllowsConsent ? "1" : "0");
            }
            jsonStr = jsonObject.toString();
        } catch (Exception e) {
        }
        return jsonStr;
    }

    /**
     * Puts code and flag in a Pair and takes the first element, which is consentState.consentCode.
     * getConsentFlag takes the second element instead.
     */
    public final int getConsentCode() {
        ConsentState consentState = this.deviceMetaData.getConsentState();
        return (Integer) new Pair<>(consentState.consentCode, consentState.consentFlag).first;
    }

    /**
     * Uses the cached connect type unless it is 0 or 1. Otherwise it settles on 2 with no context,
     * or 1 without ACCESS_NETWORK_STATE. If neither applies, it starts ConnectTypeUpdateTask and
     * reports 2 for this call. Because 0 and 1 are never trusted, a missing permission is checked
     * again on each call.
     */
    public final int getConnectionType() {
        NetworkMetaData networkMetaData = this.networkMetaData;
        Context context = this.context;
        // Stays 2 only for internal type 4, whose case assigns nothing.
        int connectionType = 2;
        int cachedType;
        if (networkMetaData.connectType != 0 && networkMetaData.connectType != 1) {
            cachedType = networkMetaData.connectType;
        } else if (context == null) {
            networkMetaData.connectType = 2;
            cachedType = 2;
        } else if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            networkMetaData.connectType = 1;
            cachedType = 1;
        } else {
            // A failure to submit the update task is swallowed, and this call still reports code
            // 0.
            try {
                TaskExecutor.execute(new ConnectTypeUpdateTask(networkMetaData, context), "ZMNetworkMetadata-updateConnectType");
            } catch (Exception e) {
            }
            cachedType = 2;
        }
        // map the internal connect type to the reported code
        switch (cachedType) {
            case 1:
                connectionType = -1;
                break;
            case 2:
                connectionType = 0;
                break;
            case 3:
                connectionType = 1;
                break;
            case 4:
                break;
            case 5:
                connectionType = 3;
                break;
            case 6:
                connectionType = 4;
                break;
            case 7:
                connectionType = 5;
                break;
            case 8:
                connectionType = 6;
                break;
            case 9:
                connectionType = 7;
                break;
            case 10:
                connectionType = 8;
                break;
            default:
                throw null;
        }
        return connectionType;
    }

    /**
     * Reads the density from the display metrics of the DeviceMetaData context. Any exception
     * gives 0, and the two pixel getters below follow the same pattern.
     */
    public final float getScreenDensity() {
        DeviceMetaData deviceMetaData = this.deviceMetaData;
        deviceMetaData.getClass();
        try {
            return deviceMetaData.context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getScreenHeightPixels() {
        DeviceMetaData deviceMetaData = this.deviceMetaData;
        deviceMetaData.getClass();
        try {
            return deviceMetaData.context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getScreenWidthPixels() {
        DeviceMetaData deviceMetaData = this.deviceMetaData;
        deviceMetaData.getClass();
        try {
            return deviceMetaData.context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Encodes status flags as a JSON array of codes in a fixed order: 1 consent flag, 2 emulator,
     * 3 limited or restricted, 4 debuggable app, 5 debugger attached. When none apply it gives
     * [0]. For example, a debuggable build on an emulator gives "[2,4]". Any throwable is logged
     * and the empty string is returned.
     */
    public final String getMpStatus() {
        String mpStatus = "";
        try {
            boolean consentFlag = getConsentFlag();
            ConsentState consentState = deviceMetaData.getConsentState();
            // Either flag yields code 3, and the code appears at most once.
            boolean limitedFlag = consentState.limitedFlag || consentState.restrictedFlag;
            // The emulator check uses the SdkContextHolder context, not this.context.
            boolean emulatorFlag = EmulatorUtils.isEmulator(SdkContextHolder.getInstance().getContext());
            boolean debugFlag = this.appMetaData.debuggable;
            boolean debuggerFlag = false;
            // This check has its own try, so a failure here only leaves the flag false and the
            // rest of the array is still built.
            try {
                debuggerFlag = Debug.isDebuggerConnected();
            } catch (Exception e) {
            }

            JSONArray jsonArray = new JSONArray();
            if (consentFlag) {
                jsonArray.put(1);
            }
            if (emulatorFlag) {
                jsonArray.put(2);
            }
            if (limitedFlag) {
                jsonArray.put(3);
            }
            if (debugFlag) {
                jsonArray.put(4);
            }
            if (debuggerFlag) {
                jsonArray.put(5);
            }
            if (jsonArray.length() <= 0) {
                jsonArray.put(0);
            }
            mpStatus = jsonArray.toString();
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, ExceptionFormatter.format("getMpStatus, error : ", e));
        }
        return mpStatus;
    }

    /**
     * Converts pixels to dp, rounds half up and returns the whole number as a float. For example,
     * 2340 px at density 2.75 is 850.9 dp, reported as 851.0. Any throwable gives 0.
     */
    public final float getScreenHeightDp() {
        try {
            Context context = this.context;
            float dp = context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density;
            return (int) (dp + 0.5f);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Same rounding as getScreenHeightDp, applied to widthPixels. For example, 1080 px at density
     * 2.75 is 392.7 dp, reported as 393.0.
     */
    public final float getScreenWidthDp() {
        try {
            Context context = this.context;
            float dp = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
            return (int) (dp + 0.5f);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Returns the id in memory, else the one stored in preferences, else a new random UUID that is
     * written back. Once saved, the same id is returned after restarts.
     */
    public final String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            PrefEntry deviceIdEntry = PrefKeys.DEVICE_ID;
            String uuid = (String) deviceIdEntry.get();
            if (TextUtils.isEmpty(uuid)) {
                // reading the field makes sure the utility class is initialised
                int initFlag = SystemUtils2.initFlag;
                uuid = UUID.randomUUID().toString();
                PreferenceWriter.put(deviceIdEntry, uuid);
            }
            this.deviceId = uuid;
        }
        return this.deviceId;
    }

    /**
     * Reads a fresh consent state on each call. getMpStatus reports a true result as code 1.
     */
    public final boolean getConsentFlag() {
        ConsentState consentState = this.deviceMetaData.getConsentState();
        return (Boolean) new Pair<>(consentState.consentCode, consentState.consentFlag).second;
    }

}
