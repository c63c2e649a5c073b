/*
 * Decides whether to launch the Google Play inline install overlay for an interstitial video or
 * rewarded ad, and launches it at most once per FlowContext. tryOpen runs a chain of checks in
 * which any failure returns false. Once the ad is known to carry an inline install URL, each later
 * failure is also sent as an error tracking event through reportError. On success it starts the
 * overlay, marks the context so later calls skip, and tracks a success event. Every Throwable is
 * caught, so callers only ever see true or false.
 */
package com.vallania.sdk.flow.inlineinstall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.SystemUtils2;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * 为激励视频与插屏视频广告自动拉起 Google Play 的 Inline 下载弹框。
 */
public abstract class InlineInstallAutoOpener {

    /**
     * 按服务端 enableAutoOpenInlineInstall 与视频响应中的 clickInlineInstallUrl 决策。
     * 同一广告在 FlowContext 中只尝试一次，避免重复弹框。
     * 环境不满足（如 Activity 不可用、应用已安装、URL 为空等）直接放弃，不抛错。
     *
     * @param context  当前 FlowContext（必须非空且可读写）
     * @param activity 当前 Activity；为 null 时跳过
     * @param adResponse 当前广告响应
     * @param stageName 调用方阶段名，用于上报和日志
     * @return true 表示已尝试启动 Inline；false 表示跳过（无论原因）
     */
    public static boolean tryOpen(FlowContext context, Activity activity, AdResponse adResponse, String stageName) {
        // No error event is possible here, because reportError needs a non-null context to build
        // its TrackEvent.
        if (context == null || adResponse == null) return false;
        try {
            // 去重：同一广告一次会话只尝试一次
            if (context.hasKey("inline_install_opened")) {
                return false;
            }
            if (!adResponse.getEnableAutoOpenInlineInstall()) {
                return false;
            }
            if (!adResponse.isInterstitialVideoType() && !adResponse.isRewardAdType()) {
                return false;
            }
            VideoResponse videoResponse = adResponse.getVideoResponse();
            // The checks up to this point skip silently; the ones below report their reason, since
            // the ad is known to want an inline install.
            if (videoResponse == null || TextUtils.isEmpty(videoResponse.getClickInlineInstallUrl())) {
                return false;
            }
            if (activity == null) {
                reportError(context, stageName, "activity is null");
                return false;
            }
            if (activity.isFinishing()) {
                reportError(context, stageName, "activity isFinishing");
                return false;
            }
            if (activity.isDestroyed()) {
                reportError(context, stageName, "activity is Destroyed");
                return false;
            }
            if (SystemUtils2.isPackageInstalled(activity, adResponse.getBundle())) {
                // 已安装则无需拉起
                reportError(context, stageName, "app is installed");
                return false;
            }

            // The explicit package means only the Play Store app can handle this intent; the
            // overlay and callerId extras go to it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(videoResponse.getClickInlineInstallUrl()));
            intent.putExtra("overlay", true);
            intent.putExtra("callerId", activity.getPackageName());
            intent.setPackage("com.android.vending");
            // A null result means no activity in that package can handle the URL, so nothing is
            // launched.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                reportError(context, stageName, "package not supported");
                return false;
            }
            // If this throws, the opened flag is never set and the catch block reports the
            // exception's message.
            activity.startActivityForResult(intent, 803803);
            context.put("inline_install_opened", true);
            // A tracking failure is swallowed here so it cannot turn an already started launch
            // into a false return.
            try {
                TrackManager.getInstance().track(new TrackEvent(context, "auto_show_inline_install")
                        .put("status", "success")
                        .put("scene_id", stageName));
            } catch (Throwable ignore) {
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "InlineInstallAutoOpener: opened at stage=" + stageName);
            return true;
        } catch (Throwable e) {
            reportError(context, stageName, e.getMessage());
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> InlineInstallAutoOpener.tryOpen Failed: ", e));
            return false;
        }
    }

    /**
     * Sends an error event with the stage and message. Tracking failures are swallowed, so it is
     * safe to call from tryOpen's catch block.
     */
    public static void reportError(FlowContext context, String stageName, String msg) {
        if (context == null) return;
        try {
            TrackManager.getInstance().track(new TrackEvent(context, "auto_show_inline_install")
                    .put("status", "error")
                    .put("scene_id", stageName)
                    .put("error_msg", msg));
        } catch (Throwable ignore) {
        }
    }
}
