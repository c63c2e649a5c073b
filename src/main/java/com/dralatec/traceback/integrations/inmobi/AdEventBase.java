package com.dralatec.traceback.integrations.inmobi;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.commons.a.a;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

abstract class AdEventBase {

    private static char[] keyChars = {};

    private static long keyMultiplier = -5297559929408684255L;

    private InMobiListener integration;

    private String sessionId;

    AdEventBase(InMobiListener integration) {
        this.integration = integration;
    }

    final InMobiListener getIntegration() {
        return integration;
    }

    final JSONObject buildEventData(JSONObject info, Advertising.AdType type, String adUnitId) {
        if (sessionId == null) {
            sessionId = a.d();
        }
        try {
            info.put(decodeString(9, 0, '\u0000').intern(), sessionId);
            info.put(decodeString(11, 9, '\u69ac').intern(), adUnitId);
            info.put(LocalEventConsts.EVENT_KEY_AD_TYPE, (type == null) ? null : type.getValue());
            info.put(LocalEventConsts.EVENT_KEY_INTEGRATION, decodeString(6, 20, '\u3eb2').intern());
            info.put(LocalEventConsts.EVENT_KEY_IV, decodeString(5, 26, '\uf19d').intern());
            info.put(LocalEventConsts.EVENT_KEY_SIV, integration.getSdkVersion());
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(23, 31, '\u0000').intern(), new StringBuilder().append(decodeString(27, 54, '\udc97').intern()).append(e.getLocalizedMessage()).toString());
        }
        return info;
    }

    abstract void setupListeners();

    static String getAdUnitId(AdUnit adUnit) {
        if (adUnit == null) {
            return null;
        }
        try {
            Field adUnitIdField = IntegrationUtils.getFirstFieldOfType(AdUnit.class, long.class, 0, 6);
            return Long.toString(adUnitIdField.getLong(adUnit));
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(
                    decodeString(23, 31, '\u0000').intern(),
                    decodeString(25, 81, '\uc919').intern(),
                    decodeString(6, 106, '\ub3d7').intern(),
                    e);
        }
        return null;
    }

    final AdUnit findAdUnit(Object ad) {
        try {
            Field adContainerField = IntegrationUtils.getFirstFieldOfType(ad, AdContainer.class);
            AdContainer adContainer = (AdContainer) adContainerField.get(ad);
            IntegrationUtils.ObjectField adUnitField =
                    IntegrationUtils.getObjectField(
                            adContainer,
                            new AdUnitFieldChecker(this),
                            new FieldsProvider(this),
                            Arrays.asList(decodeString(11, 132, '\u8ff3').intern()),
                            3,
                            false
                    );
            return adUnitField != null ? (AdUnit) adUnitField.getValue() : null;
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(
                    decodeString(23, 31, '\u0000').intern(),
                    decodeString(20, 112, '\u0000').intern(),
                    decodeString(6, 106, '\ub3d7').intern(),
                    e);
        }
        return null;
    }

    final void reportAd(String hash, Advertising.AdType type, String adUnitId, JSONObject info, boolean isReady) {
        integration.setToken(hash);
        integration.setAdType(type);
        integration.setKey(adUnitId);
        integration.setConfig(info);
        integration.setReady(isReady);
    }

    private static String decodeString(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (keyChars[offset + i] ^ (i * keyMultiplier) ^ key);
        }
        return new String(chars);
    }
}
