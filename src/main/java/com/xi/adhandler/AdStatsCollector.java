/*
 * Counts ad events per event type and per network id while collection is enabled and started, and
 * logs the counts on request. eventCounts maps each event type to a SparseIntArray of network id
 * to count. incrementCount fills it only between start and stop, clear empties it, and print walks
 * it through matchesFilter. AdIngaStats also uses toSparseBooleanArray and matchesFilter for its
 * own event filter.
 */
package com.xi.adhandler;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.xi.adhandler.obj.AdSdkRegistry;
import com.xi.adhandler.util.XILog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AdStatsCollector
{
	private static SparseArray<SparseIntArray> eventCounts = new SparseArray<>();
	private static boolean enabled = false;
	private static boolean started = false;
	/**
	 * Local times of the last start and stop, both null until first set. clear does not reset
	 * them, and stoppedAt keeps the previous stop time after a restart.
	 */
	private static String startedAt = null;
	private static String stoppedAt = null;

	private static String formatTimestamp()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = new Date();
		return sdf.format(currentDate);
	}

	public static synchronized void clear()
	{
		XILog.v("AdStatsCollector", "Clearing Ad Stats");
		eventCounts.clear();
	}

	public static void enable(boolean enable)
	{
		XILog.v("AdStatsCollector", "Enabling AdStatsCollector");
		enabled = enable;
	}

	public static void print(List<Integer> evtTypeFilter, boolean strictMatch)
	{
		print(evtTypeFilter, null, strictMatch);
	}

	/**
	 * Requires enable(true) first. Calling start while already running only logs a warning and
	 * keeps the first start time.
	 */
	public static synchronized void start()
	{
		if (enabled && !started)
		{
			started = true;
			startedAt = formatTimestamp();
			XILog.v("AdStatsCollector", "Starting AdStatsCollector at: " + startedAt);
		}
		else
			XILog.w("AdStatsCollector", enabled ? "AdStatsCollector is already started at: " + startedAt : "AdStatsCollector is not enabled");
	}

	public static synchronized void stop()
	{
		if (enabled && started)
		{
			started = false;
			stoppedAt = formatTimestamp();
			XILog.v("AdStatsCollector", "Stopping AdStatsCollector at: " + stoppedAt);
		}
		else
			XILog.w("AdStatsCollector", enabled ? "AdStatsCollector is not started" : "AdStatsCollector is not enabled");
	}

	protected static synchronized void incrementCount(int evtType, int netId)
	{
		if (enabled && started)
		{
			// SparseIntArray.get returns 0 for a missing network id. The first event of a type for
			// network 5 creates the inner array and stores 1; the next one reads 1 and stores 2.
			SparseIntArray counts = eventCounts.get(evtType);
			Integer count = 0;

			if (counts == null)
			{
				counts = new SparseIntArray();
				eventCounts.put(evtType, counts);
			}
			else
				count = counts.get(netId);

			count = count + 1;
			counts.put(netId, count);
		}
	}

	public static void print()
	{
		// The default report lists only these four event kinds, matched strictly so the
		// network-type part of each stored key is ignored.
		print(Arrays.asList(
				AdEvent.AD_REQUEST,
				AdEvent.AD_LOADED,
				AdEvent.AD_SHOWN,
				AdEvent.AD_CLICKED), null, true);
	}

	public static synchronized void print(List<Integer> evtTypeFilter, List<Integer> evtTypeExclude, boolean strictMatch)
	{
		XILog.i("AdStatsCollector", "Ad Stats from [" + startedAt + "] till [" + stoppedAt + "]");
		if (eventCounts.size() > 0)
		{
			SparseBooleanArray filter = toSparseBooleanArray(evtTypeFilter);
			SparseBooleanArray exclude = toSparseBooleanArray(evtTypeExclude);

			// Keys are compared as stored unless strictMatch is set. The total sums the counts
			// across all networks for the key.
			for (int key = 0; key < eventCounts.size(); key++)
			{
				int evtType = eventCounts.keyAt(key);
				if (matchesFilter(evtType, filter, exclude, strictMatch))
				{
					XILog.i("AdStatsCollector", "  Event " + AdEvent.getEventName(evtType));
					SparseIntArray counts = eventCounts.valueAt(key);
					int total = 0;
					StringBuilder line = new StringBuilder("   ");
					for (int index = 0; index < counts.size(); index++)
					{
						Integer count = counts.valueAt(index);
						line.append(' ').append(AdSdkRegistry.getNetworkName(counts.keyAt(index))).append(": ").append(count);
						total += count;
					}
					XILog.i("AdStatsCollector", line.toString());
					XILog.i("AdStatsCollector", "    Total: " + total);
				}
			}
		}
		else
			XILog.w("AdStatsCollector", "No Ad Stats Collected");
	}

	protected static SparseBooleanArray toSparseBooleanArray(List<Integer> list)
	{
		SparseBooleanArray array;

		// A null list yields null, which matchesFilter treats as no restriction. Duplicate entries
		// simply set the same key twice.
		if (list != null)
		{
			array = new SparseBooleanArray();
			for (Integer it : list)
				array.put(it, true);
		}
		else
			array = null;

		return array;
	}

	// When strict is set, only the event type part of evtType is compared
	protected static boolean matchesFilter(int evtType, SparseBooleanArray filter, SparseBooleanArray exclude, boolean strict)
	{
		if (strict)
			evtType = AdEvent.getEvtType(evtType);

		// A null filter accepts every type and a null exclude rejects none. A type present in both
		// lists is rejected.
		return (filter == null || filter.get(evtType)) && (exclude == null || !exclude.get(evtType));
	}
}
