/*
 * Batches ad lifecycle events into one JSON payload and posts it to a stats endpoint once a time
 * interval has passed. init must succeed first. It stores the app and device identity, the secret
 * key and the interval, then turns collection on and sets the event filter. Each add call builds
 * the batch lazily through createStatsJson, takes a request id per network type and signs the
 * event with an MD5 of its fields plus the secret key. It then appends the event to the shared
 * events array. Once the interval has passed it calls sendStats, which posts the batch and drops
 * it so the next add starts a fresh one.
 */
package com.xi.adhandler;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.obj.AdSdkRegistry;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdIngaStats
{
	/**
	 * Holds the latest request id for each network type, keyed by the value of AdEvent.getNetType.
	 */
	private static SparseArray<String> requestIds = new SparseArray<String>();
	private static boolean enabled = false;
	private static boolean initialized = false;
	private static String url = "https://stats-api-test.example/collect/ad_module";
	private static String appId = null;
	private static String appsFlyerId = null;
	private static String deviceId = null;
	private static String platform = null;
	private static String version = null;
	private static String libVersion = null;
	private static String userId = null;
	private static String secretKey = null;
	/**
	 * This default applies until init replaces it with sendIntervalSec * 1000.
	 */
	private static long sendIntervalMs = 60000;
	private static int isTest = 0;
	/**
	 * Holds the current batch, which is null between a send and the next add. events is the array
	 * stored inside it, so appending to events changes the batch directly.
	 */
	private static JSONObject statsJson = null;
	private static long lastSendTime = 0;
	private static JSONArray events = null;
	private static SparseBooleanArray eventFilter = null;

	/**
	 * Only printStats reads these. totalDataSent counts JSON characters and grows only while XILog
	 * is enabled.
	 */
	private static long totalDataSent = 0;
	private static long startTime = 0;

	/**
	 * Returns true when a batch already exists or was just built. Building a new batch also resets
	 * lastSendTime, so the send interval is measured from the first event of each batch. On a JSON
	 * error the batch stays null and false is returned.
	 */
	private static boolean createStatsJson()
	{
		if (statsJson == null)
		{
			lastSendTime = System.currentTimeMillis();
			XILog.d("AdIngaStats", "Creating new InGA stats JSON, timestamp: " + lastSendTime);
			statsJson = new JSONObject();
			try
			{
				events = new JSONArray();
				statsJson
						.put("is_test", isTest)
						.put("app_id", appId)
						.put("appsflyer_id", appsFlyerId)
						.put("device_id", deviceId)
						.put("platform", platform)
						.put("version", version)
						.put("lib_version", libVersion)
						.put("user_id", userId)
						.put("events", events);
				return true;
			}
			catch (Exception ex)
			{
				statsJson = null;
				XILog.w("AdIngaStats", "Failed to create InGA stats JSON: " + ex);
			}
		}
		else
			return true;

		return false;
	}

	public static synchronized boolean add(int evtType, AdNetworkSettings networkSettings)
	{
		// All three checks must pass: init must have succeeded, enable(false) must not have been
		// called since, and the event type must be one of the seven in eventFilter.
		if (!initialized || !enabled || !shouldCollect(evtType)) return false;
		if (createStatsJson())
		{
			String requestId = getRequestId(evtType);

			// An event gets no id when its network type is 0 or less, or when that network type
			// has had no AD_REQUEST yet. Such an event is dropped with a warning.
			if (requestId != null)
			{
				try
				{
					long eventTime = System.currentTimeMillis();
					String eventType = AdEvent.getEvtTypeStr(evtType);
					String eventId = UUID.randomUUID().toString();
					String networkName = AdSdkRegistry.getNetworkName(networkSettings != null ? networkSettings.networkId : 0);
					String placementId = getPlacementId(networkSettings);
					String type = AdEvent.getNetTypeStr(evtType);
					// The signature input is the plain concatenation of these values in this
					// order, with the secret key last. Changing the fields or their order changes
					// every signature.
					String str = appId + platform + version + appsFlyerId + deviceId + eventId + eventType + eventTime + secretKey;
					String signature = AdUtils.md5(str);

					XILog.d("AdIngaStats", "Adding InGA event: [" + networkName + ": " + placementId + " " + type + " " + eventType + "]");

					JSONObject eventJson = new JSONObject()
							.put("event_time", eventTime)
							.put("event_type", eventType)
							.put("signature", signature)
							.put("request_id", requestId)
							.put("event_id", eventId)
							.put("network_name", networkName)
							.put("placement_id", placementId)
							.put("ad_type", type);
					events.put(eventJson);

					// With a 60 s interval and a batch started at time T, an event at T+60001 ms
					// triggers a send. A failed send is only logged, and true is still returned
					// because the event was appended before sending.
					if (eventTime > lastSendTime + sendIntervalMs)
						if (!sendStats())
							XILog.w("AdIngaStats", "Failed to send InGA stats");

					return true;
				}
				catch (Exception ex)
				{
					XILog.w("AdIngaStats", "Failed to put stats to InGA stats JSON: " + ex);
				}
			}
			else
				XILog.w("AdIngaStats", "Failed to get request id for " + AdEvent.getNetTypeStr(evtType) + " " + AdEvent.getEvtTypeStr(evtType));
		}
		else
			XILog.w("AdIngaStats", "Failed create InGA stats JSON");

		return false;
	}

	// A new request id is generated on every ad request and reused by the following events of the same network type
	private static String getRequestId(int evtType)
	{
		String requestId = null;
		int netType = AdEvent.getNetType(evtType);
		int evt = AdEvent.getEvtType(evtType);

		// An event of any other kind, such as AD_LOADED, arriving before any AD_REQUEST of its
		// network type gets null back from requestIds.get.
		if (netType > 0)
		{
			if (evt == AdEvent.AD_REQUEST)
			{
				requestId = UUID.randomUUID().toString();
				requestIds.put(netType, requestId);
			}
			else
				requestId = requestIds.get(netType);
		}

		return requestId;
	}

	/**
	 * Only toggles collection. add still refuses events until init has succeeded, and a later
	 * successful init sets enabled back to true.
	 */
	public static void enable(boolean enable)
	{
		enabled = enable;
	}

	public static boolean init(String url, String appId, String appsFlyerId, String deviceId, String platform, String version, String userId, String secretKey, int sendIntervalSec, int isTest)
	{
		XILog.d("AdIngaStats", "Init InGA stats with"
										   + "\n\turl: " + url
										   + "\n\tappId: " + appId
										   + "\n\tappsFlyerId: " + appsFlyerId
										   + "\n\tdeviceId: " + deviceId
										   + "\n\tplatform: " + platform
										   + "\n\tversion: " + version
										   + "\n\tuserId: " + userId
										   + "\n\tsecretKey: ***"
										   + "\n\tsendIntervalSec: " + sendIntervalSec
										   + "\n\tisTest: " + isTest);

		// Any null string or a zero interval fails init and clears initialized. Values stored by
		// an earlier successful init stay in place.
		if (url == null || appId == null || appsFlyerId == null || deviceId == null || platform == null || version == null || userId == null || secretKey == null || sendIntervalSec == 0)
		{
			initialized = false;
			XILog.w("AdIngaStats", "Invalid arguments passed to AdIngaStats.init()");
			return false;
		}

		AdIngaStats.url = url;
		AdIngaStats.appId = appId;
		AdIngaStats.appsFlyerId = appsFlyerId;
		AdIngaStats.deviceId = deviceId;
		AdIngaStats.platform = platform;
		AdIngaStats.version = version;
		AdIngaStats.libVersion = "1.14.0";
		AdIngaStats.userId = userId;
		AdIngaStats.secretKey = secretKey;
		// Converts seconds to milliseconds, so 60 becomes 60000.
		AdIngaStats.sendIntervalMs = sendIntervalSec * 1000;
		AdIngaStats.isTest = isTest;
		initialized = true;
		enabled = true;

		// Restarts the counters that printStats reports.
		totalDataSent = 0;
		startTime = System.currentTimeMillis();

		// Only the event-type part of each incoming evtType is compared against this list, because
		// shouldCollect matches strictly.
		eventFilter = AdStatsCollector.toSparseBooleanArray(Arrays.asList(
				AdEvent.AD_REQUEST,
				AdEvent.AD_LOADED,
				AdEvent.AD_SHOWN,
				AdEvent.AD_CLICKED,
				AdEvent.AD_CLOSED,
				AdEvent.AD_FAILED,
				AdEvent.AD_REWARDED));

		return true;
	}

	public static void printStats()
	{
		// For 3725000 ms: 3725 s gives seconds 5, minutes 62 % 60 = 2 and hours 1, printed as
		// 01:02:05. Hours wrap after 24, and the data total is shown in whole KB.
		long elapsedMs = System.currentTimeMillis() - startTime;
		long totalSeconds = elapsedMs / 1000;
		long seconds = totalSeconds % 60;
		long minutes = totalSeconds / 60 % 60;
		long hours = totalSeconds / 3600 % 24;
		String elapsedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		XILog.w("AdIngaStats", "Time Elapsed: " + elapsedTime + " Total Data Sent: " + (totalDataSent / 1024) + " KB");
	}

	private static boolean sendStats()
	{
		if (statsJson != null)
		{
			if (XILog.enabled())
			{
				String jsonStr = statsJson.toString();
				XILog.d("AdIngaStats", "Sending stats to InGA, number of events: " + events.length() + " JSON size: " + (jsonStr.length() / 1024) + " KB");
				totalDataSent += jsonStr.length();
			}

			// With no events the batch is kept and only the timer restarts, so the next add does
			// not try to send again at once.
			if (events.length() > 0)
			{
				try
				{
					statsJson.put("send_time", System.currentTimeMillis());
					if (XILog.enabled())
						XILog.d("AdIngaStats", "Sending stats to InGA, json:\n" + statsJson.toString(2));

					StatsSender.send(url, statsJson.toString());

					// Dropping the batch makes the next add build a new one with a new
					// lastSendTime.
					statsJson = null;
					return true;
				}
				catch (Exception ex)
				{
					XILog.w("AdIngaStats", "Failed to set InGA stats JSON send_time: " + ex);
				}

				// When stamping send_time throws, the batch is discarded rather than retried, so
				// its events are lost and false is returned.
				statsJson = null;
			}
			else
			{
				XILog.w("AdIngaStats", "No events to send to InGA - resetting timestamp");
				lastSendTime = System.currentTimeMillis();
			}
		}
		else
			XILog.w("AdIngaStats", "InGA stats JSON is not yet created");

		return false;
	}

	/**
	 * No exclude list is passed and matching is strict, so only the event-type part of evtType is
	 * looked up in eventFilter.
	 */
	private static boolean shouldCollect(int evtType)
	{
		return AdStatsCollector.matchesFilter(evtType, eventFilter, null, true);
	}

	/**
	 * Uses param2 when it is non-empty and param1 otherwise. Without settings the result is "N/A".
	 */
	private static String getPlacementId(AdNetworkSettings networkSettings)
	{
		String placementId;

		if (networkSettings == null)
			placementId = "N/A";
		else
		{
			String placementId2 = networkSettings.param2;
			if (placementId2 != null && !placementId2.isEmpty())
				placementId = networkSettings.param2;
			else
				placementId = networkSettings.param1;
		}

		return placementId;
	}
}
