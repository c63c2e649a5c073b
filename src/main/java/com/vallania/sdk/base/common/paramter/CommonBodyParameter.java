/*
 * Builds the shared request body of device, app, network and privacy fields on top of the query
 * and body store inherited from BaseParameter. prepareCommon adds the fixed query values v, plat
 * and sdkv and then calls addCommonBody. addCommonBody reads everything from the global
 * MetadataHolder, SettingsHolder and PrivacyManagerHolder at the moment it is called. The
 * two-argument constructor fills the body at construction instead. Subclasses can override
 * addCommonBody and prepareCommon to change which fields are sent.
 */
package com.vallania.sdk.base.common.paramter;

import android.os.SystemClock;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.DeviceMetaData;
import com.vallania.sdk.base.common.metadata.MetaDataManager;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.setting.AdSettingFlags;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.manager.PrivacyManager;
import com.vallania.sdk.base.manager.PrivacyManagerHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public class CommonBodyParameter extends BaseParameter {

    public CommonBodyParameter(String url) {
        super(1, url);
    }

    /**
     * Adds the common fields in a fixed order. A throw at any step is logged and ends the method,
     * so fields after the failing step are not added for this call.
     */
    public void addCommonBody() {
        try {
            MetaDataManager metaDataManager = MetadataHolder.metaDataManager;
            // While no metadata manager has been set, the method adds nothing and returns quietly.
            if (metaDataManager != null){
                addBody("os", String.valueOf(1));
                addBody("osv", metaDataManager.deviceMetaData.osVersion);
                addBody("make", metaDataManager.deviceMetaData.manufacturer);
                addBody("brand", metaDataManager.deviceMetaData.brand);
                addBody("model", metaDataManager.deviceMetaData.model);
                addBody("build", metaDataManager.deviceMetaData.display);
                addBody("hwv", metaDataManager.deviceMetaData.hardware);
                addBody("js", 1);
                addBody("dtype", metaDataManager.deviceMetaData.deviceType);
                addBody("width", metaDataManager.getScreenWidthPixels());
                addBody("height", metaDataManager.getScreenHeightPixels());
                addBody("dpi", String.valueOf(metaDataManager.getScreenDensity()));
                addBody("ppi", metaDataManager.deviceMetaData.getDensityDpi());
                addBody("screenbright", metaDataManager.deviceMetaData.getDynamicSnapshot().screenBrightness);
                // Font scale and scaled density come from the context's resources. If either
                // lookup throws, 0.0 is sent for that field rather than losing the whole body.
                float fontScale = 0.0F;
                try {
                    fontScale = metaDataManager.deviceMetaData.context.getResources().getConfiguration().fontScale;
                } catch (Exception e) {
                    // keep the default
                }
                addBody("fontscale", fontScale);
                float fontSize = 0.0F;
                try {
                    fontSize = metaDataManager.deviceMetaData.context.getResources().getDisplayMetrics().scaledDensity;
                } catch (Exception e) {
                    // keep the default
                }
                addBody("fontsize", fontSize);
                addBody("outputvolume", metaDataManager.deviceMetaData.getDynamicSnapshot().outputVolume);
                // A null config in the settings sends privacy_iab_plan as 2 here and is_gdpr_area
                // as -1 further down.
                AdSettingFlags adSettingFlags = SettingsHolder.adSettingFlags;
                addBody("privacy_iab_plan", adSettingFlags.config == null ? 2 : adSettingFlags.config.privacyIabPlan);
                // Boot time is wall-clock now minus the time since boot. With now at 1,000,000 ms
                // and 400,000 ms elapsed, btime is 600,000.
                long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                addBody("btime", bootTime);
                addBody("cpu_number", metaDataManager.deviceMetaData.cpuCount);
                addBody("cpu_speed", String.valueOf(0));
                // getMemoryPair is called twice. Its first element is unboxed to long for rom, and
                // its second element for fm.
                long rom = (Long) metaDataManager.deviceMetaData.getMemoryPair().first;
                addBody("rom", rom);
                long externalMemory = (Long) metaDataManager.deviceMetaData.getMemoryPair().second;
                addBody("fm", externalMemory);
                addBody("ram", metaDataManager.deviceMetaData.getDynamicSnapshot().ram);
                addBody("free_ram", metaDataManager.deviceMetaData.getDynamicSnapshot().freeRam);
                addBody("battery", metaDataManager.getConsentCode());
                addBody("btch", metaDataManager.getConsentFlag() ? 1 : 0);
                addBody("lowp", metaDataManager.deviceMetaData.getDynamicSnapshot().lowPowerMode ? 1 : 0);
                addBody("lang", DeviceMetaData.getLanguage2());
                // A null input-language list is sent as an empty JSON array instead of being left
                // out.
                List<String> languages = metaDataManager.deviceMetaData.getDynamicSnapshot().inputLanguages;
                if (languages == null) {
                    languages = Collections.emptyList();
                }
                addBody("inputlanguage", new JSONArray(languages));
                addBody("boxingallowed", 1);
                List<Integer> list = Arrays.asList(1,2,3);
                addBody("companiontype", new JSONArray(list));
                addBody("jb", metaDataManager.deviceMetaData.loaded ? 1 : 0);
                // tz sends the default zone's ID. The zo line below divides the current offset,
                // daylight saving included, by 60000 with truncation, so 19,800,000 ms gives 330
                // and -18,000,000 ms gives -300.
                addBody("tz", TimeZone.getDefault().getID());
                // UTC offset in minutes
                addBody("zo", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
                // If the country lookup throws, sys_country is sent as the empty string.
                String country = "";
                try {
                    country = Locale.getDefault().getCountry();
                } catch (Exception e) {
                    // keep the default
                }
                addBody("sys_country", country);
                addBody("carrier", metaDataManager.deviceMetaData.getDynamicSnapshot().carrier);
                addBody("contype", metaDataManager.getConnectionType());
                // mccmnc, current_mccmnc and vpnprotocol are left out entirely when null or empty.
                // Most other fields are sent as read.
                String mccmnc = metaDataManager.deviceMetaData.getDynamicSnapshot().mccmnc;
                if (mccmnc != null && !mccmnc.isEmpty()) {
                    addBody("mccmnc", mccmnc);
                }
                String currentMccmnc = metaDataManager.deviceMetaData.getDynamicSnapshot().currentMccmnc;
                if (currentMccmnc != null && !currentMccmnc.isEmpty()) {
                    addBody("current_mccmnc", currentMccmnc);
                }
                String vpnProtocol = metaDataManager.deviceMetaData.getDynamicSnapshot().vpnProtocol;
                if (vpnProtocol != null && !vpnProtocol.isEmpty()) {
                    addBody("vpnprotocol", vpnProtocol);
                }
                addBody("bundle", metaDataManager.appMetaData.bundleId);
                addBody("appv", metaDataManager.appMetaData.appVersion);
                addBody("appc", String.valueOf(metaDataManager.appMetaData.appVersionCode));
                addBody("apps", metaDataManager.appMetaData.appStartTime);
                addBody("unity", 0);
                addBody("tsdk", String.valueOf(metaDataManager.appMetaData.tsdkVersion));
                addBody("msdk", String.valueOf(metaDataManager.appMetaData.msdkVersion));
                addBody("fit", metaDataManager.appMetaData.firstInstallTime);
                // flt is firstLaunchTime divided by 1000 with truncation, so 5,500 becomes 5. fit
                // is sent unscaled.
                addBody("flt", (metaDataManager.appMetaData.firstLaunchTime / 1000L));
                // ts takes a fresh clock reading at this step, separate from the one used for
                // btime.
                addBody("ts", System.currentTimeMillis());
                addBody("session", metaDataManager.sessionId);
                addBody("iabtcf", MetaDataManager.getGdprJson());
                addBody("ua", metaDataManager.deviceMetaData.userAgent);
                addBody("lmt", metaDataManager.deviceMetaData.cachedFlag ? 1 : 0);
                // privacyFlag is computed once. It gates the identifier fields below and is sent
                // again later as privacy, so the two always agree.
                int privacyFlag = PrivacyManagerHolder.privacyManager.isPrivacyEnabled() ? 1 : 0;
                if (privacyFlag != 0) {
                    addBody("uid", metaDataManager.getDeviceId());
                    addBody("did", metaDataManager.deviceMetaData.cachedIdentifier);
                    addBody("appsid", metaDataManager.deviceMetaData.cachedProxyId);
                    // appsetscope is sent only for the values 1 or 2. Any other cached value, such
                    // as 0, leaves the key out.
                    int cachedIntFlag = metaDataManager.deviceMetaData.cachedIntFlag;
                    if (cachedIntFlag == 1 || cachedIntFlag == 2) {
                        addBody("appsetscope", cachedIntFlag);
                    }
                }
                addBody("darkmode", metaDataManager.deviceMetaData.getDynamicSnapshot().darkMode ? 1 : 0);
                addBody("dnd", metaDataManager.deviceMetaData.getDynamicSnapshot().doNotDisturb ? 1 : 0);
                addBody("screen_logical_dp_w", metaDataManager.getScreenWidthDp());
                addBody("screen_logical_dp_h", metaDataManager.getScreenHeightDp());
                addBody("privacy", privacyFlag);
                addBody("gdpr", PrivacyManagerHolder.privacyManager.getGdprStatus());
                addBody("is_gdpr_area", adSettingFlags.config == null ? -1 : adSettingFlags.config.gdprArea);
                addBody("gdpr_consent", PrivacyManager.getGdprConsent());
                addBody("ccpa", PrivacyManager.getCcpaStatus());
                // For us_privacy, gpp and gpp_sid, a null privacyConsent and a null field both
                // become an empty string. These keys are therefore always present once this point
                // is reached.
                String usPrivacy = PrivacyManagerHolder.privacyManager.privacyConsent != null ? PrivacyManagerHolder.privacyManager.privacyConsent.usPrivacy : "";
                usPrivacy = usPrivacy == null ? "" : usPrivacy;
                addBody("us_privacy", usPrivacy);
                addBody("coppa", PrivacyManager.getCoppaStatus());
                String gpp = PrivacyManagerHolder.privacyManager.privacyConsent != null ? PrivacyManagerHolder.privacyManager.privacyConsent.gpp : "";
                gpp = gpp == null ? "" : gpp;
                addBody("gpp", gpp);
                String gppSid = PrivacyManagerHolder.privacyManager.privacyConsent != null ? PrivacyManagerHolder.privacyManager.privacyConsent.gppSid : "";
                gppSid = gppSid == null ? "" : gppSid;
                addBody("gpp_sid", gppSid);
                addBody("mpstatus", metaDataManager.getMpStatus());
            }
        } catch (Throwable throwable){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    ExceptionFormatter.format("addCommonBody, Exception : ", throwable));
        }

    }

    /**
     * Query values are added before the body. The catch mainly covers addQuery, since
     * addCommonBody already logs its own failures.
     */
    @Override
    public void prepareCommon() {
        try {
            addQuery("v", 3);
            addQuery("plat", 1);
            addQuery("sdkv", "2.0.7.2");
            addCommonBody();
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    VideoErrorFormatter.format("prepareCommon, Exception : ", e));
        }
    }

    // Fills the common body right away.
    public CommonBodyParameter(String url, int marker) {
        super(1, url);
        // Only the body is filled here. The v, plat and sdkv query values come from prepareCommon,
        // which this constructor does not call.
        addCommonBody();
    }

}
