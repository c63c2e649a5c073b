/*
 * Builds the JavaScript injected into MRAID web views: an MRAID_ENV object holding the app id,
 * advertising id, limit-ad-tracking and COPPA values, followed by the bundled MRAID script read
 * from assets. Scripts are cached in static fields, where an empty string means not loaded, and
 * loading one version clears the other.
 */
package com.vallania.sdk.base.common.mraid;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.base.common.ScriptUtils;
import com.vallania.sdk.base.common.authority.AuthorityManager;
import com.vallania.sdk.base.common.metadata.MetaDataManager;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.manager.PrivacyManagerHolder;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class MraidScriptLoader {

    public static String mraidV1Script;
    public static String mraidV2Script;

    static {
        mraidV1Script = "";
        mraidV2Script = "";
    }

    public static String buildInjectedScript(Context context) {
        // The v2 script is always requested here; a failed read leaves it empty, so the next call
        // tries the asset again.
        ensureScriptLoaded(context, true);
        String packageName = context != null ? context.getPackageName() : "";
        String ifa = "";
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }

        MetaDataManager metaDataManager;
        // The advertising id is only sent when consent is granted and metadata is available;
        // otherwise it stays an empty string.
        if (PrivacyManagerHolder.instance.hasConsent() && (metaDataManager = MetadataHolder.manager) != null) {
            ifa = metaDataManager.deviceMetaData.ifa;
        }

        // Stored COPPA flag, falling back to the persisted preference
        Integer coppaValue = AuthorityManager.getInstance().coppa;
        // coppa is true only for the value 1; for example, 0 or any other number gives false.
        boolean coppa = (coppaValue != null ? coppaValue.intValue() : ((Integer) PrefKeys.coppaPref.getValue()).intValue()) == 1;
        // Removes lines starting with // that are followed by a newline, so "//x\ncode" becomes
        // "\ncode"; such a line at the very end of the script is kept.
        String trimmedScript = mraidV2Script.replaceAll("(?m)^//.*(?=\\n)", "");

        MetaDataManager currentManager = MetadataHolder.manager;
        // With no metadata manager the literal null is written, so the JS field is null rather
        // than a boolean.
        String limitAdTracking = currentManager != null ? String.valueOf(currentManager.deviceMetaData.limitAdTracking) : "null";

        return "var MRAID_ENV = {\n        version: \"3.0\",\n        sdk: \"vallania\",\n        sdkVersion: \"" + "2.0.7.2" + "\",\n        appId: \"" + packageName + "\",\n        ifa: \"" + ifa + "\",\n        limitAdTracking: " + limitAdTracking + ",\n        coppa: " + coppa + ",\n        androidExpandFixBug: 1\n    };\n    window.MRAID_ENV = MRAID_ENV;\n    window.mraidEnv = MRAID_ENV;\n" + (!TextUtils.isEmpty(trimmedScript) ? ScriptUtils.wrap("", trimmedScript) : trimmedScript);
    }

    public static void ensureScriptLoaded(Context context, boolean preferV2) {
        if (preferV2) {
            if (TextUtils.isEmpty(mraidV2Script)) {
                mraidV2Script = readAssetText(context, "vallania/mraid_v2.js");
            }

            // Clearing the other cached version means that switching preference rereads its asset.
            if (!TextUtils.isEmpty(mraidV2Script)) {
                mraidV1Script = "";
            }
        } else {
            if (TextUtils.isEmpty(mraidV1Script)) {
                mraidV1Script = readAssetText(context, "vallania/mraid_v1.js");
            }

            if (!TextUtils.isEmpty(mraidV1Script)) {
                mraidV2Script = "";
            }
        }

    }

    /**
     * Any failure, including a null context or a missing asset, returns an empty string instead of
     * throwing.
     */
    public static String readAssetText(Context context, String assetPath) {
        try {
            InputStream inputStream = context.getAssets().open(assetPath);
            String result;
            try {
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                result = new String(bytes, StandardCharsets.UTF_8);
            } catch (Throwable throwable) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                }
                throw throwable;
            }
            inputStream.close();
            return result;
        } catch (Throwable throwable) {
            return "";
        }
    }
}
