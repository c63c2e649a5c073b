package com.dorvofen.core.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dorvofen.core.Config;
import com.dorvofen.core.PwCoreSession;
import com.dorvofen.core.PwLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Core Service for sending events to the server and running background tasks.
 * 
 */
public class CoreService extends Service {

	/**
	 * Intent extras read by onStartCommand. Only the first one present is used, checked in the
	 * order event, events, flush, core runnable, run class.
	 */
	public final static String ARG_RUN_CLASS = "run_class";
	public final static String ARG_RUN_CLASS_ARGS = "run_class_args";
	public final static String ARG_FLUSH_EVENTS = "flush_events";
	public final static String ARG_EVENT = "event";
	public final static String ARG_EVENTS = "events";
	public final static String ARG_CORE_RUNNABLE = "core_runnable";

	private final static String TAG = "CoreService";

	/**
	 * Static so isRunning() can be read without an instance. Set in onCreate and cleared in
	 * onDestroy.
	 */
	private static boolean mIsRunning = false;

	// Maximum number of events stored in local cache
	private final static int MAX_CACHE_SIZE = 100;

	// Data regarding events
	private static int mExecutionCount = 0;
	private static int mSuccesfullySentCount = 0;
	private static int mFailedSentCount = 0;
	/**
	 * -1 means the size has not been read yet, and trimCacheHelper then asks the cache. Otherwise
	 * the database helpers below keep it in step with inserts and deletes.
	 */
	private static int mLastKnownSize = -1;

	/**
	 * Events currently being posted. It is also the lock that trim and flush take, so in-flight
	 * events are neither deleted nor sent twice. It is null after onDestroy, and every helper
	 * checks for that.
	 */
	private ArrayList<Event> mPendingEvents;
	private Handler mHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		PwLog.p(TAG, "in onCreate");

		mPendingEvents = new ArrayList<Event>();
		mLastKnownSize = (int) CoreFactory.getAnalyticsCache().getEventsSize(getApplicationContext());
		// Created in onCreate, which runs on the main thread, so stopTimer is posted to the main
		// looper.
		mHandler = new Handler();
		mExecutionCount = 0;
		mSuccesfullySentCount = 0;
		mFailedSentCount = 0;
		mIsRunning = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStartCommand(intent);

		// With START_STICKY the system may restart the service with a null intent, which the
		// overload below ignores.
		return START_STICKY;
	}

	private void onStartCommand(final Intent intent) {
		// Returns before the count is incremented, so no stop() is owed for this call.
		if (intent == null) {
			return;
		}

		// Each started worker calls stop() once, which decrements this. The service stops only
		// when no work is outstanding.
		synchronized (CoreService.class) {
			mExecutionCount++;
		}

		Thread backgroundThread = new Thread(new Runnable() {

			public void run() {
				Runnable runnable = null;
				if (intent.hasExtra(ARG_EVENT)) {
					PwLog.p(TAG, "prepping single event");
					Event event = intent.getParcelableExtra(ARG_EVENT);
					runnable = new RunnableSendSingleAnalyticEvent(event);
				} else if (intent.hasExtra(ARG_EVENTS)) {
					PwLog.p(TAG, "prepping multiple events");
					ArrayList<Event> events = intent.getParcelableArrayListExtra(ARG_EVENTS);
					runnable = new RunnableSendMultipleAnalyticEvents(events);
				} else if (intent.getBooleanExtra(ARG_FLUSH_EVENTS, false)) {
					PwLog.p(TAG, "prepping flush");
					runnable = new RunnableFlushAnalyticEvents();
				}
				// Run a parcelled {@link CoreRunnable}
				else if (intent.hasExtra(ARG_CORE_RUNNABLE)) {
					PwLog.p(TAG, "prepping core runnable");
					runnable = (CoreRunnable) intent.getParcelableExtra(ARG_CORE_RUNNABLE);
				} else if (intent.hasExtra(ARG_RUN_CLASS)) {
					PwLog.p(TAG, "looking for runnable");
					Class<?> clazz = (Class<?>) intent.getSerializableExtra(ARG_RUN_CLASS);
					try {
						// The (Context, Bundle) constructor is tried first when args are given.
						// Any failure leaves runnable null and falls through to the (Context)
						// constructor.
						if (intent.hasExtra(ARG_RUN_CLASS_ARGS)) {
							try {
								PwLog.p(TAG, "-looking for runnable with args");
								Bundle args = intent.getBundleExtra(ARG_RUN_CLASS_ARGS);
								Utils.logBundle(TAG, args);
								Constructor<?> creator = clazz.getConstructor(Context.class, Bundle.class);
								runnable = (Runnable) creator.newInstance(getApplicationContext(), args);
							} catch (Exception e) {
								PwLog.p(TAG, "-couldn't find runnable with args");
							}
						}

						if (runnable == null) {
							PwLog.p(TAG, "-looking for runnable without args");
							Constructor<?> creator = clazz.getConstructor(Context.class);
							runnable = (Runnable) creator.newInstance(getApplicationContext());
						}
						PwLog.p(TAG, "-runnable found");
					} catch (Exception e) {
						e.printStackTrace();
						PwLog.p(TAG, "-couldn't find runnable");
					}
				}

				if (runnable != null) {
					PwLog.p(TAG, "starting runnable");
					runnable.run();
				}

				stop();
			}
		});
		backgroundThread.start();
	}
	
	/**
	 * Try to stop, but delay stopping in case other services want to start quickly.
	 */
	private void stop()
	{
		synchronized (CoreService.class) {
			mExecutionCount--;
		}
		// Stopping waits 1000 ms. Removing the earlier callback keeps a single timer pending,
		// restarted by whichever worker finishes last.
		if (mExecutionCount <= 0) {
			// delay stopping
			if (mHandler != null) {
				mHandler.removeCallbacks(stopTimer);
				mHandler.postDelayed(stopTimer, 1000L);
			}
			else {
				// mHandler is null once onDestroy has run.
				stopSelf();
			}
		}
	}

	/**
	 * Send a list of {@link Event} to the server in a single request.
	 * 
	 * @param events
	 *            of {@link Event} to send to the server.
	 * @return true if the events were sent successfully.
	 */
	private boolean sendEvents(ArrayList<Event> events) {
		PwLog.d(TAG, "Sending events...");
		// Null or empty counts as a failure, so callers go to their trim path.
		if (events == null || events.isEmpty()) {
			return false;
		}

		// Add events to be sent to {@link mPendingEvents} to avoid sending
		// duplicates.
		addToPendingList(events);
		int size = events.size();

		try {
			JSONObject eventObject = new JSONObject();
			JSONArray eventsArray = new JSONArray();
			PwCoreSession.getInstance().getSessionData();

			// Payload shape: {"schemaVersion":"3.0","aggregateEvents":[body1, body2, ...]}. Each
			// body must parse as a JSON object, or the whole batch takes the failure path.
			eventObject.put("schemaVersion", "3.0");

			for (int i = 0; i < size; i++) {
				eventsArray.put(new JSONObject(events.get(i).getBody()));
			}
			eventObject.put("aggregateEvents", eventsArray);
			String payload = eventObject.toString();

			int status = ServerUtilities.post(PwCoreSession.getInstance().getCoreBaseAnalyticsUrl()
					+ "/events", payload).code();
			// Only 200 and 204 count as success. Any other code is routed through the catch block.
			if (status == 200 || status == 204) {
				PwLog.d(TAG, "Success: sending events.");
				mSuccesfullySentCount += size;
			} else {
				throw new Exception();
			}
			return true;
		} catch (Exception e) {
			PwLog.d(TAG, "Failed posting events.");
			if (Config.DEBUG) {
				e.printStackTrace();
			}
			// Since it failed, the events are no longer pending.
			removeFromPendingList(events);
			mFailedSentCount += size;

			return false;
		}

	}

	/**
	 * Trims the local cache if the size exceeds {@link #MAX_CACHE_SIZE} Removes
	 * older entries first.
	 */
	private void trimCache() {
		// Make sure that we don't delete events that are being processed
		ArrayList<Event> pending = mPendingEvents;
		if (pending != null) {
			// Holding the pending-list lock keeps a trim from deleting events that a sender has
			// just marked.
			synchronized (pending) {
				trimCacheHelper();
			}
		} else {
			trimCacheHelper();
		}

	}

	private void trimCacheHelper() {
		AnalyticsCache analyticsCache = CoreFactory.getAnalyticsCache();
		// Uses the tracked size unless it is still -1.
		long currentSize = mLastKnownSize == -1 ? analyticsCache.getEventsSize(getApplicationContext()) : mLastKnownSize;

		if (currentSize <= MAX_CACHE_SIZE)
			return;

		PwLog.p(TAG, "trim cache is necessary");

		// We don't want to remove events that are now in the pending list.
		int size = (int) currentSize - MAX_CACHE_SIZE;
		ArrayList<Event> events = analyticsCache.getFirstNEvents(getApplicationContext(), size);
		ArrayList<Long> toBeDeleted = new ArrayList<Long>(size);

		// With no pending list (after onDestroy) nothing is deleted.
		if (mPendingEvents != null) {
			for (int i = 0; i < events.size(); i++) {
				Event event = events.get(i);
				if (!mPendingEvents.contains(event)) {
					toBeDeleted.add(event.getId());
				}
			}
		}
		size = toBeDeleted.size();

		if (size > 0) {
			PwLog.d(TAG, "needing to delete: " + toBeDeleted.toString());
			removeEventsFromDatabase(toBeDeleted.toArray(new Long[size]));
		}
	}


	/**
	 * Add a list of {@link Event} to {@link #mPendingEvents} for
	 * reference and prevents sending the cached events again if it is still
	 * pending.
	 * 
	 * @param events
	 */
	private void addToPendingList(ArrayList<Event> events) {

		ArrayList<Event> pending = mPendingEvents;
		if (pending == null)
			return;

		synchronized (pending) {
			pending.addAll(events);
		}
	}

	private void removeFromPendingList(ArrayList<Event> events) {

		ArrayList<Event> pending = mPendingEvents;
		if (pending == null)
			return;

		synchronized (pending) {
			pending.removeAll(events);
		}
	}

	private void addToPendingList(Event event) {

		ArrayList<Event> pending = mPendingEvents;
		if (pending == null)
			return;

		synchronized (pending) {
			pending.add(event);
		}
	}

	private void removeFromPendingList(Event event) {

		ArrayList<Event> pending = mPendingEvents;
		if (pending == null)
			return;

		synchronized (pending) {
			pending.remove(event);
		}
	}

	/**
	 * Save a list of events to the local cache database.
	 * 
	 * @param events
	 *            list of {@link Event} to save.
	 */
	private void addEventsToDatabase(ArrayList<Event> events) {
		if (events == null) {
			return;
		}

		if (events.size() == 0) {
			return;
		}

		long[] idList = CoreFactory.getAnalyticsCache().insertEvents(getApplicationContext(), events);

		if (idList == null) {
			return;
		}

		for (long id : idList) {
			// insertEvents returns one id per event. Only ids above -1 are counted as stored rows.
			if (id > -1) {
				mLastKnownSize++;
			}
		}
	}

	/**
	 * Removes a list of {@link Event} from the local cache database.
	 * 
	 * @param events
	 */
	private void removeEventsFromDatabase(ArrayList<Event> events) {
		if (events == null) {
			return;
		}

		int len = events.size();

		if (len == 0) {
			return;
		}

		Long[] idList = new Long[len];

		for (int i = 0; i < len; i++) {
			idList[i] = events.get(i).getId();
		}

		removeEventsFromDatabase(idList);
	}

	private void removeEventsFromDatabase(Long[] ids) {
		if (ids == null) {
			return;
		}

		if (ids.length == 0) {
			return;
		}

		int count = CoreFactory.getAnalyticsCache().deleteEventByIds(getApplicationContext(), ids);
		// Adjusted by the rows actually deleted, not by the number of ids requested.
		mLastKnownSize -= count;
	}

	/**
	 * Save an {@link Event} to the local cache database.
	 * 
	 * @param event
	 */
	private void addEventToDatabase(Event event) {
		if (event == null) {
			return;
		}

		long id = CoreFactory.getAnalyticsCache().insertEvent(getApplicationContext(), event);
		if (id > -1) {
			mLastKnownSize++;
		}
	}

	/**
	 * RunnableSendSingleAnalyticEvent
	 * 
	 * Runnable to send the {@link Event} log.
	 * 
	 */
	class RunnableSendSingleAnalyticEvent implements Runnable {

		private Event event;

		public RunnableSendSingleAnalyticEvent(Event event) {
			this.event = event;
		}

		public void run() {
			if (event != null) {
				// Stored first so the event survives in the cache if the post fails; a later flush
				// can resend it.
				addEventToDatabase(event);
				PwLog.d(TAG, "Preparing to send a single event: " + event.getId());

				trimCache();

				// Make sure we know this one is being processed so we don't get
				// duplicates
				addToPendingList(event);

				try {
					// Send analytics event to server.
					int status = ServerUtilities.post(
							PwCoreSession.getInstance().getCoreBaseAnalyticsUrl() + "/events",
							event.getBody()).code();

					if (status == 200 || status == 204) {
						PwLog.d(TAG, "Success: Retrofit - " + status);
						
						Log.v(TAG, "finished posting event: " + event.getId() + " " + event.getAction());
						
						// If successful, remove from the local cache.
						Long[] removal = new Long[] { event.getId() };
						removeEventsFromDatabase(removal);
						mSuccesfullySentCount++;
						PwLog.d(TAG, "Success: sending event " + event.getId());
					} else {
						throw new Exception();
					}
				} catch (Exception e) {
					if (Config.DEBUG) {
						PwLog.d(TAG, "Failure sending event: " + e.getMessage());
						e.printStackTrace();
					}

					mFailedSentCount++;
					PwLog.d(TAG, "Failure: sending event " + event.getId());
				} finally {
					// Runs on success and failure alike, so a failed event becomes eligible for a
					// flush again.
					removeFromPendingList(event);
					trimCache();
				}
			}
		}
	}

	/**
	 * RunnableSendMultipleAnalyticEvents
	 * 
	 * Runnable to send a list of {@link Event} logs. Will first add to the
	 * local cache, but will remove from local cache if sent successfully.
	 * 
	 */
	class RunnableSendMultipleAnalyticEvents implements Runnable {

		private ArrayList<Event> events;

		public RunnableSendMultipleAnalyticEvents(ArrayList<Event> events) {
			this.events = events;
		}

		public void run() {
			// Stored before sending; removed from the cache only if the batch post succeeds.
			addEventsToDatabase(events);
			trimCache();
			if (sendEvents(events)) {
				// if successful, remove the events in the list from the local
				// cache.
				removeEventsFromDatabase(events);
				removeFromPendingList(events);
			}
			else
			{
				// Failed events remain cached, so the cache may need trimming again.
				trimCache();
			}
		}
	}

	/**
	 * RunnableFlushAnalyticEvents
	 * 
	 * Flushes any events that are cached locally.
	 * 
	 */
	class RunnableFlushAnalyticEvents implements Runnable {
		@Override
		public void run() {
			PwLog.d(TAG, "preparing to flush events");

			AnalyticsCache analyticsCache = CoreFactory.getAnalyticsCache();
			ArrayList<Event> events = analyticsCache.getAllEvents(getApplicationContext());
			int size = events.size();

			if (events.size() == 0) {
				PwLog.d(TAG, "no cached events");
				// Nothing local; the calling thread stops the service afterwards.
				return;
			}

			// Remove any events that are currently being sent, otherwise they
			// may be sent over again.
			ArrayList<Event> pending = mPendingEvents;
			if (pending != null) {
				// Filtering happens under the lock so the pending set cannot change while it is
				// compared.
				synchronized (pending) {
					for (int i = 0; i < size; i++) {
						Event event = events.get(i);
						if (pending.contains(event)) {
							events.remove(i);

							// Since an element was just removed,
							// we need to decrease the size variable and index
							// by 1 to compensate.
							size--;
							i--;
						}
					}
				}
			}

			if (sendEvents(events)) {
				removeEventsFromDatabase(events);
				removeFromPendingList(events);
			}
			else
			{
				trimCache();
			}
		}
	}
	
	/**
	 * Timer to actually stop the service after a delay.
	 */
	private Runnable stopTimer = new Runnable() {

		@Override
		public void run() {
			// Rechecked because a new command may have arrived during the delay.
			if (mExecutionCount <= 0) {
				PwLog.d(TAG, "actually stopping");
				stopSelf();
			}
		}
	};

	@Override
	public void onDestroy() {
		mIsRunning = false;
		mHandler = null;
		PwLog.p(TAG, "in onDestroy");
		synchronized (mPendingEvents) {
			mPendingEvents.clear();
			mPendingEvents = null;
		}

		// The count restarts at zero for the next onCreate.
		mExecutionCount = 0;
		super.onDestroy();
	}

	public static boolean isRunning() {
		return mIsRunning;
	}
	
	public static int getExecutionCount() {
		return mExecutionCount;
	}

	public static int getSuccesfullySentCount() {
		return mSuccesfullySentCount;
	}

	public static int getFailedSentCount() {
		return mFailedSentCount;
	}

	public static int getLastKnownSize() {
		return mLastKnownSize;
	}

}
