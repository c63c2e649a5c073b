/*
 * Runs the SDK's work for app foreground and background changes, each posted as one task through
 * the threading service's runSerial. Foreground records a timestamp, clears the background flag,
 * sends launch and pending analytics, may start the conversation poller and starts user and
 * identity syncs. Background stops both pollers and stores an analytics event built from that
 * timestamp.
 */
package app.lifecycle;

import user.UserManager;

import com.helpshift.proactive.A_2;

import java.util.Map;

import core.SdkContext;
import notification.NotificationManager2;

/**
 * Responds to lifecycle events
 */
public class LifecycleEventHandler {
    private final SdkContext sdkContext;
    /**
     * Written by the foreground task and read by the background one. It stays 0 if a background
     * comes before any foreground.
     */
    private long foregroundTimestamp = 0;
    private boolean firstForeground = true;

    public LifecycleEventHandler(final SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public void onAppBackground() {
        sdkContext.getHsThreadingService().runSerial(() -> {
            sdkContext.getConversationPoller().stopPoller();
            sdkContext.getUserManager().stopIdentityDataSyncPoller("app_background");

            Map<String, Object> eventData = A_2.getBackgroundEventData(sdkContext.getPersistentStorage(), foregroundTimestamp);
            sdkContext.getAnalyticsEventDM().addEventToStorage(System.currentTimeMillis(), "ab", eventData);
            sdkContext.setAppBackgroundStatus(true);
        });
    }

    public void onAppForeground() {
        sdkContext.getHsThreadingService().runSerial(() -> {
            foregroundTimestamp = System.currentTimeMillis();
            sdkContext.setAppBackgroundStatus(false);
            sdkContext.getAnalyticsEventDM().sendAppLaunchEvent(foregroundTimestamp);
            sdkContext.getAnalyticsEventDM().sendFailedEvents();
            sdkContext.sendMigrationFailureLogs();

            final UserManager userManager = sdkContext.getUserManager();
            final NotificationManager2 notificationManager = sdkContext.getNotificationManager();

            // When retryPushTokenSync returns true, the short-circuit skips the web chat check and
            // the poller is not started.
            if (!userManager.retryPushTokenSync() && !sdkContext.isWebchatUIOpen()) {
                sdkContext.getConversationPoller().startPoller();
            }

            userManager.scanRefreshTokenExpiry();
            userManager.collectAndStoreSDKCollectibleAttributes();
            userManager.triggerIdentityAttributeSync();
            userManager.startIdentityDataSyncPoller("app_foreground");
            userManager.syncSdkDataWithBackend();
            notificationManager.showProactiveInAppNotificationIfPresent(firstForeground);
            // Cleared after the first foreground task, so only that first pass asks for the
            // proactive notification with true.
            firstForeground = false;
        });
    }
}
