/*
 * Reports ad events for a network to HTTP endpoints without blocking the caller. The public send
 * methods decide which events apply to a network, getUrl fills a URL template with app and network
 * details, and each request runs as an HttpRequestRunnable on a shared scheduled pool. Failures
 * are logged and never reach the caller.
 */
package com.xi.adhandler;

import com.xi.ad.utils.AdUtils;
import com.xi.adhandler.obj.AdConfigExtra;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class AdStatistics {
    // Constants
    private static final String TAG = "AdStatistics";
    private static final String ANALYTICS_URL = "https://analytics.adstats.example/utmapi/?platform=%s&" +
                                                    "app=%s&version=%s&lib=%s&hid=%s&network=%s&Type=%s";

    private static final String REQUEST      = "request";
    private static final String IMPRESSION   = "impression";
    private static final String CLICK        = "click";
    private static final String STATS_URL    = "http://opt.adstats.example/sdk/%s/?platform=%s" +
                                                    "&app=%s&version=%s&lib=%s&network=%s";
    /**
     * Shared by every send call; tasks are scheduled with zero delay, so up to four requests run
     * concurrently.
     */
    private static ScheduledExecutorService sStatsScheduler = Executors.newScheduledThreadPool(4);

    /**
     * One HTTP request per instance: a plain fetch when there is no body, or a body sent with a
     * Content-Type header.
     */
    private static class HttpRequestRunnable implements Runnable {
        private final String mUrl;
        private final String mPostData;
        private final String mContentType;

        public HttpRequestRunnable(String url) {
            mUrl = url;
            mPostData = null;
            mContentType = null;
        }

        public HttpRequestRunnable(String url, String data, String contentType) {
            mUrl = url;
            mPostData = data;
            mContentType = contentType;
        }

        @Override
        public void run() {
            try {
                final Map<String, String> additionalHeaders;
                // Headers are built only when there is a body, since the content type describes
                // it.
                if (mPostData != null) {
                    additionalHeaders = new HashMap<String, String>();
                    additionalHeaders.put("Content-Type", mContentType);
                } else {
                    additionalHeaders = null;
                }
                AdUtils.fetchHttpUrl(mUrl, null, true,
                                     mPostData, additionalHeaders);
            } catch (Exception ex) {
                XILog.w(TAG, "HttpRequestRunnable Exception " + ex);
            }
        }
    }

    /**
     * Analytics URLs include the device id and the escaped type string; stats URLs carry the event
     * name and a network label derived below.
     */
    private static String getUrl(AdNetworkSettings settings, String event, boolean analytics) {
        String network = settings.getName();
        String url;
        if (analytics) {
            url = String.format(ANALYTICS_URL, AdHandler.getPlatform(),
                                AdHandler.getAppShortName(), AdHandler.getAppVersion(), AdHandler.getVersion(),
                                 AdHandler.getDeviceId(), network, settings.escNetworkTypeString);
        } else {
            // Reports for adapter 107 carry its zaldarenNetId. An empty or null id is reported as
            // "Error".
            if (settings.id == 107) {
                // For this adapter, set Network Id instead of Network Name
                if (settings.zaldarenNetId != null && settings.zaldarenNetId.length() != 0) {
                    network = settings.zaldarenNetId;
                } else {
                    network = "Error";
                    XILog.d(TAG, "Error network in Zaldaren adapter: No Network Id");
                }
            } else if (network != null && settings.networkType != 1) {
                // For all other adapters append Network Type, except for network type 1
                network += "_" + settings.escNetworkTypeString;
            }
            // Example: a network named Foo of a type other than 1, with escaped type string inter,
            // is reported as Foo_inter in the request, impression or click URL.
            url = String.format(STATS_URL, event, AdHandler.getPlatform(),
                                AdHandler.getAppShortName(), AdHandler.getAppVersion(),
                                AdHandler.getVersion(), network);
        }
        return url;
    }

    /**
     * Adapter 107 sends no request events.
     */
    public static void sendRequestEvent(AdNetworkSettings settings) {
        if (settings.id != 107) {
            sendEvent(settings, REQUEST, false);
        }
    }

    /**
     * Adapter 107 skips the stats impression, but any network still sends the analytics impression
     * when the config enables it.
     */
    public static void sendImpressionEvent(AdNetworkSettings settings) {
        if (settings.id != 107) {
            sendEvent(settings, IMPRESSION, false);
        }
        // Without a loaded config extra no analytics impression is sent.
        AdConfigExtra extra = AdHandler.getConfigExtra();
        if (extra != null && extra.sendAnalytics) {
            sendEvent(settings, IMPRESSION, true);
        }
    }

    /**
     * Clicks are reported for every adapter, 107 included.
     */
    public static void sendClickEvent(AdNetworkSettings settings) {
        sendEvent(settings, CLICK, false);
    }

    /**
     * A null settings object sends nothing; errors while building the URL or scheduling are logged
     * instead of thrown.
     */
    private static void sendEvent(AdNetworkSettings settings, String event, boolean analytics) {
        if (settings != null) {
            try {
                final String debugStr = "Send " + (analytics ? "Analytics " : "") + event.toUpperCase() + " Event for ";
                XILog.v(TAG, debugStr + settings);
                sStatsScheduler.schedule(new HttpRequestRunnable(getUrl(settings, event, analytics)),
                                         0, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                XILog.e(TAG, "sendEvent Exception " + e);
            }
        }
    }

    /**
     * Posts data as JSON to the given URL on the same pool; null data sends nothing.
     */
    public static void sendIngaEvent(String url, String data) {
        if (data != null) {
            try {
                sStatsScheduler.schedule(new HttpRequestRunnable(url, data, "application/json"),
                                         0, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                XILog.e(TAG, "sendIngaEvent Exception " + e);
            }
        }
    }
}
