/*
 * Builds a bid token for one ad unit and timestamp from the configured bid key, device fields and
 * app metadata. Device identifiers are blanked when data collection is not allowed.
 */
package com.vallania.sdk.base.common.bid;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.vallania.sdk.base.common.metadata.AppMetaData;
import com.vallania.sdk.base.common.metadata.MetaDataManager;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.HashUtils;
import com.vallania.sdk.base.manager.PrivacyManagerHolder;

import java.util.TimeZone;

public abstract class BidTokenBuilder {
    /**
     * Builds the bid token: the configured key followed by the Base64 of the device and app
     * fields and a hash of key, unit id and timestamp.
     */
    public static String buildBidToken(String unitId, long timestamp) {
        // An empty unit id or an empty configured bid key gives null instead of a token.
        if (TextUtils.isEmpty(unitId)) {
            return null;
        }
        String bidKey = SettingsHolder.INSTANCE.config.bidKey;
        if (TextUtils.isEmpty(bidKey)) {
            return null;
        }
        // The hash input joins key, unit id and timestamp with underscores. For example, key k,
        // unit u and timestamp 5 give k_u_5.
        String signature = HashUtils.hash(String.format("%1$s_%2$s_%3$s", new Object[]{bidKey, unitId, Long.valueOf(timestamp)}));
        MetaDataManager metaDataManager = MetadataHolder.INSTANCE;
        int screenWidth = metaDataManager.getScreenWidth();
        int screenHeight = metaDataManager.getScreenHeight();
        String advertisingId = metaDataManager.getAdvertisingId();
        String androidId = metaDataManager.deviceMetaData.androidId;
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        String oaid = metaDataManager.deviceMetaData.oaid;
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        // Blanking keeps the three identifier fields in their positions, so the field count stays
        // the same.
        if (!PrivacyManagerHolder.INSTANCE.isDataCollectionAllowed()) {
            advertisingId = "";
            androidId = "";
            oaid = "";
        }
        String limitAdTracking = metaDataManager.deviceMetaData.limitAdTracking ? "1" : "0";
        AppMetaData appMetaData = metaDataManager.appMetaData;
        // Twenty-one pipe-separated fields, the twelfth always empty. The timezone field is the
        // current UTC offset in whole minutes, so 19800000 ms becomes 330.
        String format = String.format("%1$s|%2$s|%3$s|%4$s|%5$s|%6$s|%7$s|%8$s|%9$s|%10$s|%11$s|%12$s|%13$s|%14$s|%15$s|%16$s|%17$s|%18$s|%19$s|%20$s|%21$s", new Object[]{"Android", Integer.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER, Build.BRAND, Build.MODEL, metaDataManager.deviceMetaData.screenDensity, Integer.valueOf(screenWidth), Integer.valueOf(screenHeight), advertisingId, androidId, oaid, "", limitAdTracking, appMetaData.appKey, appMetaData.packageName, appMetaData.versionName, appMetaData.versionCode, "2.0.7.2", Integer.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000), TimeZone.getDefault().getID(), metaDataManager.deviceMetaData.locale});
        // The signature is appended as a last field before Base64 encoding without line wrapping,
        // and the plain bid key is put in front of the encoded text.
        return bidKey + Base64.encodeToString(String.format("%1$s|%2$s", new Object[]{format, signature}).getBytes(), Base64.NO_WRAP);
    }
}
