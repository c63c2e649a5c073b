/*
 * Decides whether an ad response's assets are ready, returning ErrorInfo.EMPTY on success or an
 * ErrorInfo with a numeric code and the offending URL for the first failure. checkAdResources
 * looks up an asset-type list in the shared AdFlowConfig. It tries the "loadAd" scene's
 * "asset_download" sub-scene first, through getAssetTypes, and then a standalone "asset_download"
 * scene. With no list, it only checks the cache of the response's media file at progress 100. With
 * a list, it turns the entries into AssetType objects and checks them in order by URL shape, zip
 * verification, video playability and file-cache state. The resolve methods walk dotted paths
 * through maps, JSON objects and reflected fields.
 */
package com.vallania.sdk.base.common.util;

import android.text.TextUtils;

import com.vallania.sdk.base.common.download.CacheStatus;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.ZipCacheVerifier;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.video.player.VideoPlayerChecker;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.video.template.hybrid.HybridTemplateChecker;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.config.AssetType;
import com.vallania.sdk.flow.context.FlowContext;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdAssetChecker {

    /**
     * 从配置中获取资源类型列表
     *
     * @param adType 广告类型
     * @return 资源类型列表
     */
    public static JSONArray getAssetTypes(String adType, JSONObject config) {
        // A null config yields an empty, non-null array, like every other exit of this method, so
        // callers never receive null from here.
        if (config == null) {
            return new JSONArray();
        }
        try {
            if (config.has("assetTypes")) {
                Object assetTypes = config.get("assetTypes");

                // 尝试获取 assetTypes 对象
                if (assetTypes instanceof JSONObject) {
                    JSONObject assetTypesObj = (JSONObject) assetTypes;
                    // 尝试获取特定广告类型的资源配置
                    if (assetTypesObj.has(adType)) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 找到广告类型特定资源配置: " + adType);
                        // getJSONArray throws when the entry is not an array; the catch below
                        // turns that into an empty array.
                        return assetTypesObj.getJSONArray(adType);
                    }
                    // 否则使用默认配置
                    if (assetTypesObj.has("default")) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 使用默认资源配置");
                        return assetTypesObj.getJSONArray("default");
                    }
                }

                // 尝试解析 assetTypes 数组
                if (assetTypes instanceof JSONArray) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 使用默认数组格式资源配置");
                    return (JSONArray) assetTypes;
                }
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 未找到资源配置，返回空数组");
            return new JSONArray();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "    >> [AssetDownloadComponent] 获取资源配置异常", e);
            return new JSONArray();
        }
    }

    /**
     * Returns the first failing asset as an ErrorInfo, or ErrorInfo.EMPTY when all checks pass.
     * syncVerifyCache selects which cache-check variant is used for each URL. Exceptions raised
     * while reading config or checking assets are caught rather than thrown.
     */
    public static ErrorInfo checkAdResources(AdResponse adResponse, boolean syncVerifyCache) {
        if (adResponse == null) {
            // A null response is reported as code 20000 with empty fields and progress 0.
            return ErrorInfo.create(20000, "", "", "", "", 0, false, null, -1);
        }

        String adType = adResponse.getAdType();

        // 读取资源类型配置
        JSONArray assetTypes = null;
        try {
            // The first sub-scene whose sceneId is "asset_download" is used, and the search stops
            // there. Because getAssetTypes never returns null, finding that sub-scene skips both
            // the standalone scene and the media-file fallback, even when its list is empty.
            AdFlowConfig config = AdFlowConfig.getInstance();
            JSONObject loadAdScene = config.getSceneConfig("loadAd");
            if (loadAdScene != null) {
                JSONArray subScenes = loadAdScene.optJSONArray("subScenes");
                if (subScenes != null) {
                    for (int i = 0; i < subScenes.length(); i++) {
                        JSONObject subScene = subScenes.getJSONObject(i);
                        String subScenesId = subScene.optString("sceneId");
                        if ("asset_download".equals(subScenesId)) {
                            assetTypes = getAssetTypes(adType, subScene);
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, " >>  Found assetTypes from loadAd subScene: " + (assetTypes != null ? assetTypes.length() : 0) + " types");
                            break;
                        }
                    }
                }
            }
            // The standalone scene is read only through its plain "assetTypes" array key, with no
            // per-ad-type lookup. optJSONArray gives null for a missing key or an object value,
            // which leads to the media-file fallback.
            if (assetTypes == null) {
                JSONObject config1 = config.getSceneConfig("asset_download");
                if (config1 != null) {
                    assetTypes = config1.optJSONArray("assetTypes");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, " >> Found assetTypes from asset_download scene: " + (assetTypes != null ? assetTypes.length() : 0) + " types");
                }else{
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, " >> [IsReadyApiProvider] No asset_download scene found in config");
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to read asset_download config", e);
            // Any error while reading config also routes to the media-file fallback.
            assetTypes = null;
        }

        // 若未配置resourceTypes，退回使用 adResponse.getMediaFile()
        if (assetTypes == null) {
            String mediaFile = "";
            try {
                mediaFile = adResponse.getMediaFile();
                if (!TextUtils.isEmpty(mediaFile)) {
                    CacheStatus status;
                    if (syncVerifyCache) {
                        synchronized (FileCache.class) {
                            status = FileCache.checkCacheInternal(mediaFile, 100, true);
                        }
                    } else {
                        status = FileCache.checkCacheInternal(mediaFile, 100, false);
                    }
                    if (!status.valid) {
                        return ErrorInfo.create(20007, "", mediaFile, "${adResponse.mMediaFile}", "default", 100, false, null, -1);
                    }
                }
                return ErrorInfo.EMPTY;
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkDefaultResources failed", e);
                return ErrorInfo.create(20006, String.valueOf(e), mediaFile, "${adResponse.mMediaFile}", "default", 100, false, null, -1);
            }
        }

        // toAssetTypes resolves each configured entry against the response. The list is then
        // walked in order, and the first failure returns, so later entries are not checked.
        try {
            // Resolve AssetType list
            ArrayList<AssetType> assetConfigs = AssetType.toAssetTypes(adResponse, assetTypes);

            // 校验所有当前资源类型配置
            for (int i = 0; i < assetConfigs.size(); i++) {
                AssetType assetConfig = assetConfigs.get(i);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "  >>> start check assetConfig =" + assetConfig.extra);

                String type = assetConfig.type;

                // 检查是否需要验证
                if (!assetConfig.completeOnProgress) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "assetConfig is not completeOnProgress, continue");
                    continue;
                }

                int progress = assetConfig.minProgress;
                Object rawField = assetConfig.value; // resolved value
                // A value counts as empty when it is null or a string that is blank after trim;
                // non-string values are never empty. For example, "  " is empty, but the number 0
                // is not.
                boolean fieldIsEmpty = rawField == null;
                if (!fieldIsEmpty) {
                    if (rawField instanceof String) {
                        fieldIsEmpty = TextUtils.isEmpty(((String) rawField).trim());
                    }
                }

                if (!fieldIsEmpty) {
                    boolean urlIsHttp = assetConfig.isHttpUrl();
                    // Non-empty values that isHttpUrl rejects fail with 20002; only string values
                    // are reported as the URL.
                    if (!urlIsHttp) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is not valid, return false");
                        return ErrorInfo.fromConfig(assetConfig, 20002, "", (rawField instanceof String) ? (String) rawField : "", progress, null, -1);
                    } else {
                        String resolvedUrl = (String) rawField;
                        // Zip assets are judged only by ZipCacheVerifier on the resolved location;
                        // the file cache and progress threshold are not consulted for them.
                        if (TextUtils.equals(type, "zip")) {
                            boolean unzipValid = ZipCacheVerifier.verify(ZipCacheVerifier.resolve(resolvedUrl));
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "verifyAdResponseWithAssetTypeResult, unzipValid = " + unzipValid + "   resourceUrl = " + resolvedUrl);
                            if (!unzipValid) {
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Required zip resource verify failed, url = " + resolvedUrl);
                                return ErrorInfo.fromConfig(assetConfig, 20003, "", resolvedUrl, progress, null, -1);
                            }
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Required zip resource verify success, url = " + resolvedUrl);
                        } else {
                            // The cache threshold depends on type: a playable video uses the
                            // configured minProgress, while an unplayable video and every other
                            // non-zip type require 100. For example, minProgress 30 checks a
                            // playable video at 30 but an image at 100. canPlay stays null for
                            // non-video types and is passed on in the error.
                            Boolean canPlay = null;
                            if (TextUtils.equals(type, "video")) {
                                canPlay = VideoPlayerChecker.canPlay(resolvedUrl);
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "verifyAdResponseWithAssetTypeResult, canPlayVideo = " + canPlay + "   resourceUrl = " + resolvedUrl);
                                if (!canPlay) {
                                    // 使用特殊的100进度验证
                                    progress = 100;
                                }
                            } else {
                                progress = 100;
                            }
                            // The synchronous variant goes through FileCache.checkCache; the other
                            // uses checkCacheInternal with its last flag false.
                            com.vallania.sdk.base.common.download.CacheStatus status =
                                    syncVerifyCache
                                            ? com.vallania.sdk.base.common.download.FileCache.checkCache(progress, resolvedUrl)
                                            : com.vallania.sdk.base.common.download.FileCache.checkCacheInternal(resolvedUrl, progress, false);
                            if (!status.valid) {
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Required resource verify failed, url = " + resolvedUrl);
                                // Cache status codes map one to one: 1 to 20008, 2 to 20009, 3 to
                                // 20010, 4 to 20011, and 0 or any other value to 20012. The
                                // initial 20000 is therefore always overwritten.
                                int code = 20000;
                                switch (status.code) {
                                    case 4: code = 20011; break;
                                    case 3: code = 20010; break;
                                    case 2: code = 20009; break;
                                    case 1: code = 20008; break;
                                    case 0:
                                    default: code = 20012; break;
                                }
                                // Only code 20010 carries the progress reported by the cache; all
                                // other codes pass -1.
                                return ErrorInfo.fromConfig(assetConfig, code, status.message, resolvedUrl, progress, canPlay, code == 20010 ? status.progress : -1);
                            }
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Required resource verify success, url = " + resolvedUrl);
                        }
                    }
                } else {
                    // For web-only templates, an empty video is accepted outright. An empty zip
                    // fails with 20001 when its config field is "htmlZipUrl" or ends in
                    // ".htmlZipUrl" (such as "creative.htmlZipUrl"), even if nullable. In all
                    // other cases, nullable decides between continuing and returning 20001.
                    if (TextUtils.equals(type, "video") && HybridTemplateChecker.isWebOnly(adResponse)) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is empty video but webOnly, continue");
                    } else if (TextUtils.equals(type, "zip") && HybridTemplateChecker.isWebOnly(adResponse)) {
                        // webonly 模板：仅当 zip 配置的 field 明确为 htmlZipUrl / *.htmlZipUrl 时，强制要求非空
                        JSONObject extra = assetConfig.extra;
                        boolean isHtmlZipField = false;
                        try {
                            String fieldPath = extra.optString("field", "");
                            isHtmlZipField = "htmlZipUrl".equals(fieldPath) || fieldPath.endsWith(".htmlZipUrl");
                        } catch (Exception e) {
                            // 解析失败按非 htmlZipUrl 字段处理
                        }
                        if (isHtmlZipField) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "webOnly requires hybrid html zip, return false");
                            return ErrorInfo.fromConfig(assetConfig, 20001, "", "", progress, null, -1);
                        }
                        if (!assetConfig.nullable) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is empty and nullable=false, return false");
                            return ErrorInfo.fromConfig(assetConfig, 20001, "", "", progress, null, -1);
                        } else {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is empty but nullable=true, continue");
                        }
                    } else {
                        if (!assetConfig.nullable) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is empty and nullable=false, return false");
                            return ErrorInfo.fromConfig(assetConfig, 20001, "", "", progress, null, -1);
                        } else {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "field is empty but nullable=true, continue");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors thrown anywhere in the checks, including from toAssetTypes, become code 20006
            // with the exception text and empty URL fields.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "check resource exception = " + e);
            return ErrorInfo.create(20006, String.valueOf(e), "", "", "", 0, false, null, -1);
        }

        // Reached when every entry was skipped, accepted or passed, which includes an empty list.
        return ErrorInfo.EMPTY;
    }

    // Resolve value: support ${path} refs and numeric strings
    public static Object resolveValue(Object val, FlowContext ctx) {
        // Numbers are returned unchanged, "${root.a.b}" and {"ref":"root.a.b"} resolve through
        // resolveRefPath, and other strings are parsed as an int. A string that is neither a macro
        // nor an int, such as "abc" or "3000000000", falls through to null, as does a value of any
        // other type.
        if (val instanceof Number) return val;
        if (val instanceof String) {
            String s = (String) val;
            if (s.startsWith("${") && s.endsWith("}")) {
                String path = s.substring(2, s.length() - 1);
                return resolveRefPath(ctx, path);
            }
            try { return Integer.parseInt(s); } catch (NumberFormatException ignore) {}
        }
        if (val instanceof JSONObject) {
            JSONObject obj = (JSONObject) val;
            if (obj.has("ref")) {
                return resolveRefPath(ctx, obj.optString("ref"));
            }
        }
        return null;
    }

    // Resolve dot path: "root.sub.leaf" - root from ctx, rest by map keys, JSON keys or field names
    public static Object resolveRefPath(FlowContext ctx, String path) {
        // For "ad.creative.url", the root value comes from ctx.getValue("ad"), then "creative" and
        // "url" are read in turn. Reflection uses getDeclaredField, so only fields declared on the
        // object's own class match, not inherited ones. A missing key, a null step or a failed
        // lookup returns null, and a path without dots returns the context value itself.
        String[] parts = path.split("\\.");
        Object cur = ctx.getValue(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (cur == null) return null;
            String key = parts[i];
            if (cur instanceof java.util.Map) {
                cur = ((java.util.Map<?, ?>) cur).get(key);
            } else if (cur instanceof JSONObject){
                try {
                    cur = ((JSONObject) cur).opt(key);
                } catch (Exception e) {
                    return null;
                }
            }else {
                // reflective field lookup
                try {
                    java.lang.reflect.Field f = cur.getClass().getDeclaredField(key);
                    f.setAccessible(true);
                    cur = f.get(cur);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return cur;
    }

    // Resolve a "${adResponse.path}" macro against AdResponse; any other string is returned as-is
    // e.g., "${adResponse.mMediaFile}" -> value
    public static Object resolveMacro(AdResponse adResponse, String macro) {
        // The first path segment is skipped rather than compared, so the walk always starts at
        // adResponse. For example, "${adResponse.mMediaFile}" reads the mMediaFile field declared
        // on the response's class, and "${adResponse}" returns the response itself. Lookups follow
        // the same rules as resolveRefPath.
        Object cur = adResponse;
        if (macro.startsWith("${") && macro.endsWith("}")) {
            String[] parts = macro.substring(2, macro.length() - 1).split("\\.");
            for (int i = 1; i < parts.length; i++) {
                if (cur == null) return null;
                String k = parts[i];
                if (cur instanceof java.util.Map) {
                    cur = ((java.util.Map<?, ?>) cur).get(k);
                } else if (cur instanceof JSONObject){
                    try {
                        cur = ((JSONObject) cur).opt(k);
                    } catch (Exception e) {
                        return null;
                    }
                }else{
                    try {
                        Field f = cur.getClass().getDeclaredField(k);
                        f.setAccessible(true);
                        cur = f.get(cur);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            return cur;
        }
        // Strings without the ${...} wrapper are returned unchanged rather than resolved.
        return macro;
    }
}
