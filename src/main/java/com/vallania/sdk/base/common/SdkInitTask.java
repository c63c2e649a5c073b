/*
 * Runs the SDK start-up sequence on whatever thread executes it. It sets logging, registers flow
 * components and opens the track and campaign stores. It then loads settings and template styles,
 * starts background setting loads and a periodic scheduled task, and reports success or failure
 * through the callback. The initialized flag is set partway through the main block, and any
 * exception there clears it, tracks an INIT_FAILED event and delivers a failure error. The finally
 * block clears the initializing flag and tracks the m_init_sdk event whether the run succeeded or
 * failed.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.base.common.campaign.db.CampaignDatabase;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.executor.ScheduledTask;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.metadata.PrivacyConsent;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingManager;
import com.vallania.sdk.base.common.setting.AdUnitSettingHolder;
import com.vallania.sdk.base.common.setting.AdUnitSettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.SettingsManager;
import com.vallania.sdk.base.manager.PrivacyManagerHolder;
import com.vallania.sdk.flow.FlowManager;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.components.video.template.style.TemplateStyleManager;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.registry.ComponentRegistrar;
import com.vallania.sdk.track.TrackConfig;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.track.db.TrackDatabase;

/**
 * Holds the inputs for one initialization run. When the context is null, the track and campaign
 * stores get no context or database.
 */
public final class SdkInitTask implements Runnable {
    public final SdkConfig sdkConfig;
    public final Context context;
    public final SDKInitCallback initCallback;

    public SdkInitTask(Context context, SdkConfig sdkConfig, SDKInitCallback initCallback) {
        this.sdkConfig = sdkConfig;
        this.context = context;
        this.initCallback = initCallback;
    }

    @Override
    public final void run() {
        try {
            // Start time for the duration that is logged and tracked after the callback. For
            // example, a start of 1000 and an end of 1250 gives 250 ms.
            long currentTimeMillis = System.currentTimeMillis();
            VallaniaLog.setLogLevel(this.sdkConfig.logLevel);
            FlowManager flowManager = FlowManager.getInstance();
            // Registration uses the context from SdkContextHolder rather than this.context.
            new ComponentRegistrar(SdkContextHolder.getInstance().getContext()).register(flowManager);
            // Called only for its effect; the returned instance is not kept.
            AdFlowConfig.getInstance();
            TrackStorage trackStorage = DownloadResult.INSTANCE;
            if (this.context != null) {
                try {
                    trackStorage.context = this.context;
                    (trackStorage.database = new TrackDatabase(this.context)).open();
                } catch (Exception ignored) {
                    // a failing track database does not stop the initialization
                }
            }
            ApiProviderManager.getInstance().init();
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_STARTED);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK initialize has been called with ad unit: ");
            SettingsManager settingsManager = SettingsHolder.INSTANCE;
            settingsManager.initialize();
            TemplateStyleManager templateStyleManager = TemplateStyleManager.INSTANCE;
            // Styles load only when none are held yet, so a repeated run keeps the styles already
            // loaded.
            if (templateStyleManager.styles.get() == null) {
                templateStyleManager.load();
            }
            // Consent is reset to the default on every run, before the campaign store is set up
            // and tracking starts.
            PrivacyManagerHolder.INSTANCE.consent = PrivacyConsent.DEFAULT;
            MetadataHolder.INSTANCE.appMetaData.appKey = this.sdkConfig.appKey;
            CampaignStore campaignStore = AnalyticsTextProvider.INSTANCE;
            if (this.context != null) {
                campaignStore.context = this.context;
                campaignStore.database = new CampaignDatabase(this.context);
            }
            // The flag is set before tracking, the settings fetch and the scheduling, so an
            // exception in any of those later steps clears it again in the catch block.
            VallaNiaAds.initializedFlag().set(true);
            TrackConfig.setDoNotTrack(VallaNiaAds.isDoNotTrackStatus());
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_STARTED").put("describe", "SDK initialization started"));
            settingsManager.fetch("init", true);
            AdTypeSettingManager adTypeSettingManager = AdTypeSettingHolder.INSTANCE;
            // Ad type and ad unit settings load as named background tasks, and the success
            // callback below does not wait for them.
            TaskExecutor.execute(adTypeSettingManager::init, "AdTypeSetting-init");
            AdUnitSettingManager adUnitSettingManager = AdUnitSettingHolder.INSTANCE;
            TaskExecutor.execute(adUnitSettingManager::init, "AdUnitSetting-init");
            FileCache.initCache();
            // The period comes from the settings config held when this line runs.
            TaskExecutor.schedule(ScheduledTask.create(settingsManager.config.getSchedule().period), true);
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_FINISHED, "SDK FINISH");
            VallaniaLog.log(VallaniaLog.SdkLogEvent.DEVELOP, "init success");
            // Success is reported before the duration is computed, so the tracked duration
            // includes the time spent in this call.
            VallaNiaAds.safeCallbackOnMainThread(this.initCallback, true, null);
            long duration = System.currentTimeMillis() - currentTimeMillis;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK init duration:" + duration);
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_FINISHED").put("describe", "SDK initialized and ready").put("duration", Long.valueOf(duration)));
        } catch (Exception e) {
            VallaNiaAds.initializedFlag().set(false);
            // String.valueOf turns a null message into the text null. A message of boom gives the
            // reason SDK initialized failedboom.
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_FAILED").put("init_failed_reason", "SDK initialized failed".concat(String.valueOf(e.getMessage()))));
            VallaniaLog.SdkLogEvent sdkLogEvent = VallaniaLog.SdkLogEvent.INIT_FAILED;
            VallaniaLog.log(sdkLogEvent, "SDK initialization failed: " + e.getMessage());
            VallaNiaAds.safeCallbackOnMainThread(this.initCallback, false, ComponentError.create(10101));
        } finally {
            // Clearing the flag here lets a new initialization start after this one, whether it
            // succeeded or failed.
            VallaNiaAds.initializingFlag().set(false);
            TrackManager.getInstance().track(new TrackEvent(null, "m_init_sdk").put("app_key", this.sdkConfig.appKey).put("sdk_version", "2.0.7.2"));
        }
    }
}
