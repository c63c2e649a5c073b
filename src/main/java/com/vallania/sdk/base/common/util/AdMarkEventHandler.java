/*
 * Turns an ad asset failure, or the shared success value, into an immutable record that can be
 * written onto a TrackEvent or flattened into a pipe-separated log string. Callers build failures
 * through fromConfig, which pulls the field name, type and nullable flag from an AssetType, or
 * through create, which takes them directly. report and describe apply the same rules for which
 * keys appear, so the tracked event and the log line stay in step.
 */
package com.vallania.sdk.base.common.util;

import android.text.TextUtils;

import com.vallania.sdk.flow.config.AssetType;
import com.vallania.sdk.track.TrackEvent;

import org.json.JSONObject;

public final class AdMarkEventHandler {
    /**
     * Shared success value: code 0, every text field empty, canPlay null and actualProgress -1, so
     * report and describe emit only error_code for it.
     */
    public static final AdMarkEventHandler SUCCESS = new AdMarkEventHandler(true, 0, "", "", "", "", 0, false, null, -1);
    /**
     * A negative value means "not known"; report and describe skip it, so -1 marks it as absent.
     */
    public final int actualProgress;
    /**
     * Boxed so that null can mean "not checked"; only a non-null value is reported.
     */
    public final Boolean canPlay;
    public final boolean success;
    public final int code;

    public final String message;

    public final String url;

    public final String configField;

    public final String configType;
    public final int minProgress;
    public final boolean nullable;

    public AdMarkEventHandler(boolean success, int code, String message, String url, String configField, String configType, int minProgress, boolean nullable, Boolean canPlay, int actualProgress) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.url = url;
        this.configField = configField;
        this.configType = configType;
        this.minProgress = minProgress;
        this.nullable = nullable;
        this.canPlay = canPlay;
        this.actualProgress = actualProgress;
    }

    /**
     * optString yields "" when "field" is missing, and a null extra also gives "", so configField
     * is never null here.
     */
    public static AdMarkEventHandler fromConfig(AssetType cfg, int code, String message, String url, int minProgress, Boolean canPlay, int actualProgress) {
        JSONObject extra = cfg.extra;
        return create(code, message, url, extra != null ? extra.optString("field") : "", cfg.type, minProgress, cfg.nullable, canPlay, actualProgress);
    }

    /**
     * Always builds a failure (success false) and replaces each null string with "", so the later
     * isEmpty checks see no nulls from this path.
     */
    public static AdMarkEventHandler create(int code, String message, String url, String configField, String configType, int minProgress, boolean nullable, Boolean canPlay, int actualProgress) {
        return new AdMarkEventHandler(false, code, message != null ? message : "", url != null ? url : "", configField != null ? configField : "", configType != null ? configType : "", minProgress, nullable, canPlay, actualProgress);
    }

    /**
     * Adds error_code every time; message and url are added only when non-empty.
     */
    public final void report(TrackEvent event) {
        event.putParam("error_code", Integer.valueOf(code));
        if (!TextUtils.isEmpty(message)) {
            event.putParam("error_msg", message);
        }
        if (!TextUtils.isEmpty(url)) {
            event.putParam("url", url);
        }
        // The config group is skipped for code 20000, and also when it would carry nothing: no
        // field, no type and minProgress of 0 or less. Once it is entered, minProgress and
        // nullable are always written, even if one of field or type is empty.
        if (code != 20000 && (!TextUtils.isEmpty(configField) || !TextUtils.isEmpty(configType) || minProgress > 0)) {
            if (!TextUtils.isEmpty(configField)) {
                event.putExtra("config_field", configField);
            }
            if (!TextUtils.isEmpty(configType)) {
                event.putExtra("config_type", configType);
            }
            event.putExtra("config_minProgress", minProgress);
            event.putExtra("config_nullable", nullable);
        }
        if (canPlay != null) {
            event.putExtra("can_play", canPlay);
        }
        // Zero counts as a real progress, so only negative values are left out.
        if (actualProgress >= 0) {
            event.putExtra("cache_actual_progress", actualProgress);
        }
    }

    /**
     * Same key rules as report, joined with "|" and with url placed last; for example code 3,
     * message "x", nothing else set and actualProgress -1 gives "error_code=3|error_msg=x".
     */
    public final String describe() {
        StringBuilder sb = new StringBuilder("error_code=").append(code);
        if (!TextUtils.isEmpty(message)) {
            sb.append("|error_msg=").append(message);
        }
        if (code != 20000 && (!TextUtils.isEmpty(configField) || !TextUtils.isEmpty(configType) || minProgress > 0)) {
            if (!TextUtils.isEmpty(configField)) {
                sb.append("|config_field=").append(configField);
            }
            if (!TextUtils.isEmpty(configType)) {
                sb.append("|config_type=").append(configType);
            }
            sb.append("|config_minProgress=").append(minProgress);
            sb.append("|config_nullable=").append(nullable);
        }
        if (canPlay != null) {
            sb.append("|can_play=").append(canPlay);
        }
        if (actualProgress >= 0) {
            sb.append("|cache_actual_progress=").append(actualProgress);
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append("|url=").append(url);
        }
        return sb.toString();
    }
}
