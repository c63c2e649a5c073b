/*
 * Turns the asset descriptors of an ad-flow config into one AssetType per concrete asset value
 * resolved from an ad response. Each descriptor's field is resolved through AdAssetChecker. Array
 * or list results are split into separate entries that share the descriptor's settings. String
 * values are trimmed on construction, and isHttpUrl reports whether a value is an http or https
 * URL.
 */
package com.vallania.sdk.flow.config;

import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.AdAssetChecker;
import com.vallania.sdk.base.network.AdResponse;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssetType {

    /**
     * The raw descriptor object, shared by every AssetType expanded from it.
     */
    public final JSONObject extra;
    public final String type;
    public final Object value;
    public final int minProgress;
    public final boolean completeOnProgress;
    public final boolean nullable;

    public AssetType(JSONObject extra, String type, Object value,
                     int minProgress,boolean completeOnProgress,boolean nullable) {
        this.extra = extra;
        this.type = type;
        // Trims strings here so that equality checks and the URL-prefix test see no surrounding
        // whitespace.
        if (value instanceof String){
            value = ((String) value).trim();
        }
        this.value = value;
        this.minProgress = minProgress;
        this.completeOnProgress = completeOnProgress;
        this.nullable = nullable;
    }

    public final boolean isHttpUrl() {
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            try {
                String url = ((String) value).trim();
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                return url.startsWith("http://") || url.startsWith("https://");
            } catch (Exception ignore) {
                return false;
            }
        }
        return false;
    }

    /**
     * Entries that are not JSON objects are skipped. An entry that throws is logged and skipped,
     * so the rest of the array is still processed.
     */
    public static ArrayList<AssetType> toAssetTypes(AdResponse adResponse, JSONArray assetsArr) {
        ArrayList<AssetType> assetTypes = new ArrayList<>();
        for (int i = 0; i < assetsArr.length(); i++){
            try {
                Object oo = assetsArr.get(i);
                if (!(oo instanceof JSONObject)) {
                    continue;
                }
                JSONObject asset = (JSONObject) oo;
                String type = asset.optString("type");// 资源类型
                boolean completeOnProgress = asset.optBoolean("completeOnProgress",false);//是否只需要进度达到时，就算完成
                boolean nullable = asset.optBoolean("nullable",false);
                // The default is 100, clamped to 0..100. For video the floor is then 10, so 5
                // becomes 10 and 150 becomes 100. Every other type is forced to 100, so an image
                // with 40 ends up at 100.
                int minProgress = asset.optInt("minProgress", 100);// 资源进度达到minProgress后算完成
                minProgress = minProgress > 0 ? minProgress : 0;
                minProgress = minProgress >= 100 ? 100 : minProgress;
                if (TextUtils.equals(type, "video")) {
                    if (minProgress < 10) {// 视频最小进度不低于10%
                        minProgress = 10;
                    }
                }else{
                    minProgress = 100;
                }
                minProgress = minProgress >= 100 ? 100 : minProgress;
                String field = asset.optString("field");//素材字段
                // May return a String, an array, a List or any other object, including null. Each
                // case is expanded differently below.
                Object value = AdAssetChecker.resolveMacro(adResponse,field);
                if (value instanceof String) {
                    assetTypes.add(new AssetType(asset, type, (String) value,
                            minProgress,completeOnProgress,nullable));
                }else if (value instanceof Object[]) {
                    Object[] objects = (Object[]) value;
                    if (objects.length > 0) {
                        for (Object o : objects) {
                            assetTypes.add(new AssetType(asset, type, o,
                                    minProgress,completeOnProgress,nullable));
                        }
                    }else{
                        assetTypes.add(new AssetType(asset, type, "",
                                minProgress,completeOnProgress,nullable));
                    }
                }else if (value instanceof List) {
                    List<?> list = (List<?>) value;
                    for (Object target : list) {
                        assetTypes.add(new AssetType(asset, type, target,
                                minProgress,completeOnProgress,nullable));
                    }
                }
                else{
                    assetTypes.add(new AssetType(asset, type, value,
                            minProgress,completeOnProgress,nullable));
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        VideoErrorFormatter.format("    >> [AssetType]  toAssetTypes Failed: ", e));
            }
        }

        return assetTypes;
    }

}
