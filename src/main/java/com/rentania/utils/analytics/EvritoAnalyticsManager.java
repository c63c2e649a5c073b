/*
 * Collects app analytics events in memory, saves them to two JSON cache files in the app's files
 * directory, and sends them in batches to the server through Client. Each public send method
 * builds an EvritoAnalyticsEvent tagged with the current sessionId and passes it to sendEvent.
 * sendEvent puts the event in the ready queue or the not-ready queue according to readyToSend,
 * then calls push. push sends the whole ready queue as one request when the queue is non-empty and
 * the call is either forced or at least 60 seconds after the last successful send. It keeps each
 * batch in mEventsInProgress, keyed by ticket id, until succeed or failed reports the result.
 * Not-ready events wait until login data has non-empty market and Zaldaren ids. File writes run on
 * a background handler thread from a snapshot copy, and request callbacks and login updates move
 * onto the main looper before they touch the queues.
 */
package com.rentania.utils.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.LoginData;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.analytics.AnalyticsParamsBuilder;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEvent;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.product.PriceType;
import com.rentania.mpuzzle.android.user.offerWall.OfferWallDismissType;
import com.rentania.mpuzzle.database.extraInfo.ExtraAskInfo;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.HashUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StringUtils;
import com.rentania.utils.ad.InterstitialInfo;
import com.rentania.utils.device.DeviceType;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.device.PerformanceExplorer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class EvritoAnalyticsManager
{
	private static final String TAG = "EvritoAnalyticsManager";

	/**
	 * Created on the first getInstance call, which also loads both cache files before any event
	 * can be queued.
	 */
	private static EvritoAnalyticsManager s_instance = null;

	//Evrito events

	private static final String EVENT_APP_CLOSED 					= "ApplicationClosed";
	private static final String EVENT_APP_STARTED 					= "ApplicationStarted";
	private static final String EVENT_PUZZLES_AND_PACKS_INFO		= "PuzzlesAndPacksInfo";
	private static final String EVENT_PACK_WAS_VISITED				= "PackViewVisited";
	private static final String EVENT_GAME_STARTED       			= "NewGameStarted";
	private static final String EVENT_GAME_FINISHED 				= "GameFinished";
	private static final String EVENT_SCALE_TYPE_CHANGED 			= "ScaleTypeChanged";
	private static final String EVENT_XP_CHANGED 					= "XPChanged";
	private static final String EVENT_COINS_BALANCE_CHANGED 		= "CoinsBalanceChanged";
	private static final String EVENT_LEVEL_UP 						= "LevelUp";
	private static final String EVENT_WISH_LIST_CHANGED 			= "WishlistChanged";
	private static final String EVENT_PAGE_OPENED 					= "PageOpened";
	private static final String EVENT_EXTRA_PUZZLE_UNLOCK 			= "ExtraPuzzleUnlocked";
	private static final String EVENT_REWARD_SHOWED 				= "AdWatched";
	private static final String EVENT_PACK_DOWNLOAD_STARTED			= "PackDownloadStarted";
	private static final String EVENT_PACK_DELETED					= "PackDeleted";
	private static final String EVENT_IN_APP_PURCHASE				= "InAppPurchased";
	private static final String EVENT_IN_APP_REFUNDED				= "InAppRefunded";
	private static final String EVENT_BUTTON_PRESSED				= "ButtonPressed";
	private static final String EVENT_DIALOG_CLOSED					= "DlgClosed";
	private static final String EVENT_OFFER_WALL_NOTIFICATION_CLOSED= "OfferwallNotificationClosed";
	private static final String REWARDED_VIDEO_OFFER				= "RewardedVideoOffer";
	private static final String EVENT_PHOTO_SHARED					= "PhotoSharedToFeed";
	private static final String EVENT_CROSS_PROMO_STARTED			= "LanviTecStarted";
	private static final String EVENT_CROSS_PROMO_FINISHED			= "LanviTecFinished";
	private static final String EVENT_INTERSTITIAL_SHOWED			= "InterstitialShowed";

	//Evrito event parameter keys

	private static final String EVENT_KEY_PACK_ID	= "PackID";
	private static final String EVENT_KEY_PUZZLE_ID	= "PuzzleID";

	/**
	 * Compared against whole seconds of SystemClock.elapsedRealtime, so the unit must stay
	 * seconds, matching mLastPushTime.
	 */
	private static final long EVENTS_QUEUE_MIN_TIME_INTERVAL 	= 60; 		//in seconds
	/**
	 * Cap on mEventsToSend only. sendEvent drops every entry at index 1000 or above, which are the
	 * oldest because new events go in at index 0. mNotReadyEvents has no cap.
	 */
	private static final int EVENTS_QUEUE_MAX_LENGTH			= 1000;

	/**
	 * Both files sit in Context.getFilesDir and hold a JSON array of events. The first mirrors
	 * mEventsToSend and the second mirrors mNotReadyEvents.
	 */
	private static final String EVRITO_ANALYTICS_CACHE_FILE_NAME = "EvritoAnalyticsCache.txt";
	private static final String EVRITO_ANALYTICS_NOT_READY_CACHE_FILE_NAME = "EvritoAnalyticsNotReadyCache.txt";

    private static final String CACHE_HANDLER_THREAD_NAME = "CacheThread";

	private Context mContext;

	/**
	 * Events whose readyToSend was false when queued, newest first. updateNotReadyEvens moves all
	 * of them at once into mEventsToSend.
	 */
	private ArrayList<EvritoAnalyticsEvent> mNotReadyEvents 	= new ArrayList<>();
	/**
	 * Ready queue, newest at index 0. push empties it into a request, and failed batches are
	 * appended back at the tail.
	 */
	private ArrayList<EvritoAnalyticsEvent> mEventsToSend 	= new ArrayList<>();
	/**
	 * Batches waiting for a server answer, keyed by the request ticket id as a string.
	 * succeedWithTicketID or failedWithTicketID removes them.
	 */
	private HashMap<String, EvritoAnalyticsPacket> mEventsInProgress = new HashMap<>();

	/**
	 * Seconds since boot of the last successful send, set only in succeedWithTicketID. Because it
	 * starts at 0, the first unforced push passes the interval check once the device has been up
	 * for 60 seconds.
	 */
	private long mLastPushTime 	= 0;

	private String androidId;	
	/**
	 * Null until sendAppStartedEvent runs, so any event built before that carries a null session
	 * id.
	 */
	private String sessionId;
	/**
	 * Wall-clock millis recorded by sendAppStartedEvent. sendAppClosedEvent subtracts it from the
	 * current time to get SessionTime.
	 */
	private long mStartEventTime = 0;

	/**
	 * Used by succeed, failed and onLoginDataUpdated to run their queue changes on the main
	 * looper.
	 */
	private Handler mMainThreadHandler;
    /**
     * Runs cache-file writes one after another on the CacheThread background thread.
     */
    private Handler mCacheThreadHandler;

	private EvritoAnalyticsManager()
	{
		mMainThreadHandler = new Handler(Looper.getMainLooper());
		
		HandlerThread handlerThread = new HandlerThread(CACHE_HANDLER_THREAD_NAME);
        // The thread must be started before getLooper is called, because its looper exists only
        // once the thread runs.
        handlerThread.start();
        
        mCacheThreadHandler = new Handler(handlerThread.getLooper());
	}

	public static EvritoAnalyticsManager getInstance()
	{
		if(s_instance == null)
		{
			s_instance = new EvritoAnalyticsManager();
			// initContext also restores both caches, so the first getInstance call does
			// synchronous file reads on the calling thread.
			s_instance.initContext(ResUtils.getInstance().getAppContext());
		}
		return s_instance;
	}

	private void initContext(Context context)
	{
		mContext = context;
		// Mixed into the session id hash in sendAppStartedEvent.
		androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID); 

		Gson gson = new Gson();
		// TypeToken keeps the generic element type, so Gson builds EvritoAnalyticsEvent objects
		// rather than maps.
		Type type = new TypeToken<ArrayList<EvritoAnalyticsEvent>>(){}.getType();

		try
		{
			String readCacheString = readFromFile(EVRITO_ANALYTICS_CACHE_FILE_NAME);
			// A missing file yields an empty string, and Gson returns null for empty input, so the
			// default empty queue is kept.
			ArrayList<EvritoAnalyticsEvent> cacheList = gson.fromJson(readCacheString, type);
			if(null != cacheList)
			{
				mEventsToSend = cacheList;
			}
		}
		catch(JsonSyntaxException e)
		{
			// A corrupt cache file is only logged. The queue keeps its empty default, and the file
			// is replaced at the next write.
			Log.e(TAG, Log.getStackTraceString(e));
		}

		try
		{
			String readNotReadyCacheString = readFromFile(EVRITO_ANALYTICS_NOT_READY_CACHE_FILE_NAME);
			ArrayList<EvritoAnalyticsEvent> notReadyCacheList = gson.fromJson(readNotReadyCacheString, type);
			if(null != notReadyCacheList)
			{
				mNotReadyEvents = notReadyCacheList;
				// Restored events can become ready at once if login data already has both ids, and
				// in that case this call also triggers push.
				updateNotReadyEvens();
			}
		}

		catch(JsonSyntaxException e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void sendRewardShowedEvent(String reason)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_REWARD_SHOWED, sessionId);
		EvritoAnalyticsEventParameter param = new EvritoAnalyticsEventParameter("FromLocation", reason);
		event.addParam(param);
		// Every builder ends in sendEvent, which queues the event and tries a push.
		sendEvent(event);
	}

	public void sendLevelUpEvent(int levelNumber)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_LEVEL_UP, sessionId);

		EvritoAnalyticsEventParameter param = new EvritoAnalyticsEventParameter("LevelNumber", levelNumber);
		event.addParam(param);

		sendEvent(event);
	}

	public void sendEventXPChanged(String source, float amount, float newTotal)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_XP_CHANGED, sessionId);

		event.addParam(new EvritoAnalyticsEventParameter("Action", source));
		event.addParam(new EvritoAnalyticsEventParameter("Amount", amount));
		event.addParam(new EvritoAnalyticsEventParameter("Total", newTotal));

		sendEvent(event);
	}

	public void sendPhotoSharedEvent(boolean withFriends)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_PHOTO_SHARED, sessionId);
		String feedType = (withFriends ? "Friends" : "Global");
		event.addParam(new EvritoAnalyticsEventParameter("FeedType", feedType));
		sendEvent(event);
	}

	public void sendLanviTecStartedEvent(String gamePackage)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_CROSS_PROMO_STARTED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Game", gamePackage));
		sendEvent(event);
	}

	public void sendLanviTecFinishedEvent(String gamePackage)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_CROSS_PROMO_FINISHED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Game", gamePackage));
		sendEvent(event);
	}

	/**
	 * info must be non-null. Location and Reason come from its getters.
	 */
	public void sendInterstitialShowedEvent(InterstitialInfo info) {
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_INTERSTITIAL_SHOWED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Location", info.getLocation()));
		event.addParam(new EvritoAnalyticsEventParameter("Reason", info.getReason()));
		sendEvent(event);
	}

	public void sendWishlistChanged(String packId, boolean added)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_WISH_LIST_CHANGED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Event", added ? "Added" : "Removed"));
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, packId));
		sendEvent(event);
	}

	public void sendPageOpened(String page)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_PAGE_OPENED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Name", page));
		sendEvent(event);
	}

	public void unlockExtraPuzzle(String packId, String puzzleId, ExtraAskInfo info)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_EXTRA_PUZZLE_UNLOCK, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, packId));
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PUZZLE_ID, puzzleId));
		// info must be non-null. Type is taken from getUnlockTypeString.
		event.addParam(new EvritoAnalyticsEventParameter("Type", info.getUnlockTypeString()));
		sendEvent(event);
	}

	public void sendDialogClosed(String dialogName, boolean buttonCLicked)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_DIALOG_CLOSED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Name", dialogName));
		event.addParam(new EvritoAnalyticsEventParameter("Result ", buttonCLicked ? "Continue" : "Canceled"));
		sendEvent(event);
	}

	public void sendRewardVideoOfferClosed(boolean buttonCLicked)
	{
		// Reuses the dialog-closed event, with RewardedVideoOffer as the dialog name.
		sendDialogClosed(REWARDED_VIDEO_OFFER, buttonCLicked);
	}

	public void sendButtonPressed(String buttonName)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_BUTTON_PRESSED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Name", buttonName));
		sendEvent(event);
	}

	public void sendPackDownloadStarted(String packId, String downloadSource)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_PACK_DOWNLOAD_STARTED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, packId));
		event.addParam(new EvritoAnalyticsEventParameter("Source", downloadSource));
		sendEvent(event);
	}

	public void sendPackDeleted(String packId)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_PACK_DELETED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, packId));
		sendEvent(event);
	}

	public void sendPuzzlesAndPacksInfo(int allUsualPacks, int allCompletedUsualPacks, int all365Packs, int allCompletedNormal365packs, int allCompletedExtra365Packs, int allUsualPuzzles, int allCompletedUsualPuzzles, int allCompleted365Puzzles, int allCompletedExtra365Puzzles)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_PUZZLES_AND_PACKS_INFO, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("UsualPacks", allUsualPacks));
		event.addParam(new EvritoAnalyticsEventParameter("SolvedUsualPacks", allCompletedUsualPacks));
		event.addParam(new EvritoAnalyticsEventParameter("365Packs", all365Packs));
		event.addParam(new EvritoAnalyticsEventParameter("Solved365Packs" , allCompletedNormal365packs));
		event.addParam(new EvritoAnalyticsEventParameter("Solved365ExtraPacks" , allCompletedExtra365Packs));
		event.addParam(new EvritoAnalyticsEventParameter("UsualPuzzles" , allUsualPuzzles));
		event.addParam(new EvritoAnalyticsEventParameter("SolvedUsualPuzzles" , allCompletedUsualPuzzles));
		event.addParam(new EvritoAnalyticsEventParameter("SolvedPuzzles365" , allCompleted365Puzzles));
		event.addParam(new EvritoAnalyticsEventParameter("SolvedPuzzlesExtra" , allCompletedExtra365Puzzles));
		sendEvent(event);
	}

	public void sendPackViewVisited(String packId, String source, PriceType priceType, String event)
	{
		EvritoAnalyticsEvent evritoEvent = new EvritoAnalyticsEvent(EVENT_PACK_WAS_VISITED, sessionId);

		evritoEvent.addParam(new EvritoAnalyticsEventParameter("FromLocation", source));
		evritoEvent.addParam(new EvritoAnalyticsEventParameter("PackID", packId));
		// Optional fields are left out entirely rather than sent as null.
		if(priceType != null)
		{
			evritoEvent.addParam(new EvritoAnalyticsEventParameter("PriceType", priceType.toString()));
		}
		if(event != null)
		{
			evritoEvent.addParam(new EvritoAnalyticsEventParameter("Tag", event));
		}

		sendEvent(evritoEvent);
	}

	public void sendCoinsBalanceChangedEvent(String source, int amount, String packID, int total)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_COINS_BALANCE_CHANGED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Action", source));
		event.addParam(new EvritoAnalyticsEventParameter("Amount", amount));
		// PackID is included only when a pack is involved. The other three fields are always sent.
		if(packID != null)
		{
			event.addParam(new EvritoAnalyticsEventParameter("PackID", packID));
		}
		event.addParam(new EvritoAnalyticsEventParameter("Total", total));
		sendEvent(event);
	}

	public void sendEventScaleTypeChanged(String scaleType)
	{
		EvritoAnalyticsEvent scaleTypeEvent = new EvritoAnalyticsEvent(EVENT_SCALE_TYPE_CHANGED, sessionId);
		scaleTypeEvent.addParam(new EvritoAnalyticsEventParameter("NewValue", scaleType));
		sendEvent(scaleTypeEvent);
	}

	public void sendAppClosedEvent()
	{
		Log.v(TAG, "sendAppClosedEvent");

		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_APP_CLOSED, sessionId);
		// Whole seconds, truncated by integer division. A session of 95,400 ms reports 95.
		event.addParam(new EvritoAnalyticsEventParameter("SessionTime", (System.currentTimeMillis() - mStartEventTime) / 1000));
		sendEvent(event);
	}

	public void sendAppStartedEvent()
	{
		Log.v(TAG, "sendAppStartedEvent");

		// Starts a new session: every event built after this uses the new id until the next call.
		mStartEventTime = System.currentTimeMillis();
		// The id is HashUtils.md5 of androidId followed by the start millis as decimal text, so
		// each start on the same device gets a different id.
		sessionId = HashUtils.md5(this.androidId + mStartEventTime);

		String performance = "Strong";
		if(!PerformanceExplorer.isNormalFps())
		{
			performance = "Weak";
		}
		
		DisplayMetrics mDm = mContext.getResources().getDisplayMetrics();
		// xResolution holds the height and yResolution the width. The string below is width x
		// height, so a screen 1080 wide and 2340 tall gives 1080x2340.
		int xResolution = mDm.heightPixels;
		int yResolution = mDm.widthPixels;
		float density = mDm.density;
		float screenHeightDp = mContext.getResources().getConfiguration().screenHeightDp;
		float screenWidthDp = mContext.getResources().getConfiguration().screenWidthDp;

		String resolutionString = yResolution + "x" + xResolution;
		double diag = DeviceType.getScreenDiagonal();

		// Each branch tests a strict lower bound, so a diagonal exactly on a boundary falls into
		// the lower bucket. 6.0 lands in the 5-to-6 bucket, 6.5 in the 6-to-7 bucket, and 4.0 or
		// less keeps <=4.
		String screenSize = "<=4";
		if(diag > 10)
		{
			screenSize = ">10";
		}
		else if (diag > 9)
		{
			screenSize = "9\"-<=10\"";
		}
		else if(diag > 8)
		{
			screenSize = "8\"-<=9\"";
		}
		else if (diag > 7)
		{
			screenSize = "7\"-<=8\"";
		}
		else if(diag > 6)
		{
			screenSize = "6\"-<=7\"";
		}
		else if(diag > 5)
		{
			screenSize = "5\"-<=6\"";
		}
		else if(diag > 4)
		{
			screenSize = "4\"-<=5\"";
		}

		String deviceType = mContext.getString(R.string.device_type);

		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_APP_STARTED, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("ScreenResolution", resolutionString));
		event.addParam(new EvritoAnalyticsEventParameter("SignedUpWith", LoginData.getInstance(mContext).getPreviuosLoginType()));
		event.addParam(new EvritoAnalyticsEventParameter("ScreenSize", screenSize));
		event.addParam(new EvritoAnalyticsEventParameter("DeviceType", deviceType));
		event.addParam(new EvritoAnalyticsEventParameter("density", density));
		event.addParam(new EvritoAnalyticsEventParameter("HeightPx", xResolution));
		event.addParam(new EvritoAnalyticsEventParameter("WidthPx", yResolution));
		event.addParam(new EvritoAnalyticsEventParameter("HeightDp", screenHeightDp));
		event.addParam(new EvritoAnalyticsEventParameter("WidthDp", screenWidthDp));
		event.addParam(new EvritoAnalyticsEventParameter("EvritoDeviceId", GlobalConstants.EVRITO_DEVICE_ID));
		event.addParam(new EvritoAnalyticsEventParameter("Performance", performance));

		// Goes through the same queue, so the event is sent only when push's interval or force
		// rule allows.
		sendEvent(event);
	}

	public void sendGameStartedEvent(
			String typeOfPuzzle,
			String puzzleName,
			String imageName,
			String backgroundName,
			DifficultyLevel level,
			boolean rotation,
			boolean previousGameCompleted,
			String scaleType,
			boolean withVideo)
	{
		// Fields sent only at game start. sendBaseGameEvent adds them before the shared fields.
		ArrayList<EvritoAnalyticsEventParameter> params = new ArrayList<>();
		params.add(new EvritoAnalyticsEventParameter("Background", backgroundName));
		params.add(new EvritoAnalyticsEventParameter("WithVideo", withVideo));

		sendBaseGameEvent(
				EVENT_GAME_STARTED,
				params,
				typeOfPuzzle,
				level,
				rotation,
				previousGameCompleted,
				puzzleName,
				imageName,
				scaleType);
	}

	public void sendGameFinishedEvent(
			String typeOfPuzzle,
			String puzzleName,
			String imageName,
			DifficultyLevel level,
			boolean rotation,
			boolean previousGameCompleted,
			String scaleType)
	{
		// No extra params, so only the shared game fields are sent.
		sendBaseGameEvent(
				EVENT_GAME_FINISHED,
				null,
				typeOfPuzzle,
				level,
				rotation,
				previousGameCompleted,
				puzzleName,
				imageName,
				scaleType);
	}

	private void sendBaseGameEvent(
			String eventType,
			ArrayList<EvritoAnalyticsEventParameter> addParams,
			String typeOfPuzzle,
			DifficultyLevel level,
			boolean rotation,
			boolean previousGameCompleted,
			String puzzleName,
			String imageName,
			String scaleType)
    {
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(eventType, sessionId);

		if(null != addParams)
		{
			// Extra params are added first, and the shared fields follow in fixed order.
			event.addParams(addParams);
		}

		// puzzleName is sent under PackID and imageName under PuzzleID. Either one is skipped when
		// null.
		if(puzzleName != null)
		{
			event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, puzzleName));
		}
		if(imageName != null)
		{
			event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PUZZLE_ID, imageName));
		}

		// level must be non-null. Difficulty is sent as its piece count from getPieces.
		event.addParam(new EvritoAnalyticsEventParameter("Difficulty", level.getPieces()));
		event.addParam(new EvritoAnalyticsEventParameter("Rotation", rotation ? "On" : "Off"));
		// previousGameCompleted true means a fresh game, reported as New. False is reported as
		// Continue.
		event.addParam(new EvritoAnalyticsEventParameter("PuzzleStatus", previousGameCompleted ? "New" : "Continue"));
		event.addParam(new EvritoAnalyticsEventParameter("TypeOfPuzzle", typeOfPuzzle));
		event.addParam(new EvritoAnalyticsEventParameter("ScaleType", scaleType));

		sendEvent(event);
    }

	public void sendInAppPurchaseEvent(String inAppId, String packId, String type, String price, String currency)
	{
		EvritoAnalyticsEvent event = buildPurchaseEvent(EVENT_IN_APP_PURCHASE, inAppId, type, price, currency);
		// Only purchases add PackID. Refunds carry just the shared purchase fields.
		event.addParam(new EvritoAnalyticsEventParameter(EVENT_KEY_PACK_ID, packId));
		sendEvent(event);
	}

	public void sendInAppRefundedEvent(String inAppId, String type, String price, String currency)
	{
		sendEvent(buildPurchaseEvent(EVENT_IN_APP_REFUNDED, inAppId, type, price, currency));
	}

	public void sendOfferWallClosedEvent(OfferWallDismissType type) {
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(EVENT_OFFER_WALL_NOTIFICATION_CLOSED, sessionId);
		// type must be non-null. Action is its getAnalyticValue.
		event.addParam(new EvritoAnalyticsEventParameter("Action", type.getAnalyticValue()));
		sendEvent(event);
	}

	private EvritoAnalyticsEvent buildPurchaseEvent(String eventType, String inAppId, String type, String price, String currency)
	{
		EvritoAnalyticsEvent event = new EvritoAnalyticsEvent(eventType, sessionId);
		event.addParam(new EvritoAnalyticsEventParameter("Type", type));
		// The price string passes through StringUtils.removeSpecialSymbols before it is sent.
		event.addParam(new EvritoAnalyticsEventParameter("Price", StringUtils.removeSpecialSymbols(price)));
		event.addParam(new EvritoAnalyticsEventParameter("Currency", currency));
		event.addParam(new EvritoAnalyticsEventParameter("InAppID", inAppId));
		return event;
	}

	private void sendEvent(EvritoAnalyticsEvent event)
	{
		// readyToSend picks the queue once, at queue time. Not-ready events wait for
		// updateNotReadyEvens.
		if(event.readyToSend())
		{
			// Inserting at index 0 keeps the newest first, so trimming from the tail drops the
			// oldest.
			mEventsToSend.add(0, event);
		}
		else
		{
			mNotReadyEvents.add(0, event);
		}

		// Example: with 1001 ready events, index 1000 (the oldest) is collected and removed,
		// leaving 1000.
		if(mEventsToSend.size() > EVENTS_QUEUE_MAX_LENGTH)
		{
			ArrayList<EvritoAnalyticsEvent> eventsToRemove = new ArrayList<>();
			for(int i = EVENTS_QUEUE_MAX_LENGTH ; i < mEventsToSend.size() ; i++)
			{
				eventsToRemove.add(mEventsToSend.get(i));
			}

			mEventsToSend.removeAll(eventsToRemove);
		}
		// Unforced push. Within 60 seconds of the last success, push leaves mEventsToSend and its
		// cache file unchanged.
		push(false);
	}

	public void succeed(RequestTicket ticket)
	{
		// Runs inline when already on the main thread and posts otherwise, so mEventsToSend and
		// mEventsInProgress are changed from the main looper.
		if(Looper.myLooper() == Looper.getMainLooper())
		{
			succeedWithTicketID(ticket.getId());
		}
		else
		{
		    // The lambda captures the ticket, and its id is read when the posted task runs.
		    mMainThreadHandler.post(() -> succeedWithTicketID(ticket.getId()));
		}
	}

	public void failed(RequestTicket ticket)
	{
		if(Looper.myLooper() == Looper.getMainLooper())
		{
			failedWithTicketID(ticket.getId());
		}
		else
		{
		    mMainThreadHandler.post(() -> failedWithTicketID(ticket.getId()));
		}
	}

	public void onLoginDataUpdated()
	{
		if(Looper.myLooper() == Looper.getMainLooper())
		{
			// Same thread rule as succeed, because updateNotReadyEvens moves events between the
			// two queues.
			updateNotReadyEvens();
		}

		else
		{
			mMainThreadHandler.post(() -> updateNotReadyEvens());
		}
	}

	public void push(boolean sentForce)
	{
		// Seconds since boot, which does not jump when the wall clock is changed.
		long currentTime = SystemClock.elapsedRealtime()/1000;
		// Example: last success at 500 s and now 550 s gives 50, under 60, so only a forced push
		// sends. At 560 s the check passes.
		boolean timeChecked = (currentTime - mLastPushTime >= EVENTS_QUEUE_MIN_TIME_INTERVAL);
		// An empty queue never sends, even when forced.
		if(!mEventsToSend.isEmpty() && (sentForce ||  timeChecked))
		{
			// When offline, the queue stays in memory and is saved so it survives a restart.
			if(DeviceUtils.isInternetAvailable())
			{
				Log.e(TAG, "push to server ");

				// The request gets its own copy, so the batch in mEventsInProgress does not change
				// with later edits to mEventsToSend.
				ArrayList<EvritoAnalyticsEvent> copiedEventsToSend = new ArrayList<>(mEventsToSend);
				mEventsToSend.clear();
				// This overwrites the cache file with the emptied queue, so sent events are not
				// reloaded on the next start. The write copies the list at this call, before the
				// cache thread runs.
				writeToFile(mEventsToSend, EVRITO_ANALYTICS_CACHE_FILE_NAME);

				// The ticket id links the async result in succeed or failed back to this batch.
				RequestTicket ticket = Client.getInstance().executeRequest(RequestType.SEND_ANALYTICS_EVENT, new AnalyticsParamsBuilder(copiedEventsToSend).build()).getTicket();
				// The force flag is kept so failedWithTicketID knows whether to rewrite the cache
				// after putting the events back.
				EvritoAnalyticsPacket packet = new EvritoAnalyticsPacket(copiedEventsToSend, sentForce);
				mEventsInProgress.put(String.valueOf(ticket.getId()), packet);
			}
			else
			{
				Log.e(TAG, "write cache to file ");
				writeToFile(mEventsToSend, EVRITO_ANALYTICS_CACHE_FILE_NAME);
			}
		}
		// Not-ready events are saved on every push call that finds any, whatever the send timing.
		if(!mNotReadyEvents.isEmpty())
		{
			Log.e(TAG, "write not ready cache to file ");
			writeToFile(mNotReadyEvents, EVRITO_ANALYTICS_NOT_READY_CACHE_FILE_NAME);
		}
	}

	/**
	 * Events move to the send queue only when both the market id and the Zaldaren id are non-null and
	 * non-empty. Each event is first given the current login data. They are appended after newer
	 * ready events. The not-ready cache is then rewritten as empty.
	 */
	private void updateNotReadyEvens()
	{
		if(mNotReadyEvents.size() > 0)
		{
			// Both ids are read fresh from LoginData on every call.
			String marketId = LoginData.getInstance(mContext).getMarketIdKey();
			String zaldarenId = LoginData.getInstance(mContext).getZaldarenID();

			if(marketId != null && zaldarenId != null)
			{
				if(marketId.length() > 0 && zaldarenId.length() > 0)
				{
					for(EvritoAnalyticsEvent event : mNotReadyEvents)
					{
						event.updateLoginData();
					}

					mEventsToSend.addAll(mNotReadyEvents);
					mNotReadyEvents.clear();
					writeToFile(mNotReadyEvents, EVRITO_ANALYTICS_NOT_READY_CACHE_FILE_NAME);
					// Unforced, so the moved events still wait for the 60-second interval.
					push(false);
				}
			}
		}
	}

	private void succeedWithTicketID(long ticketID)
	{
		// Only a success moves the interval clock forward. A failure leaves it, so the next
		// unforced push can retry at once if the interval has already passed.
		mLastPushTime = SystemClock.elapsedRealtime() / 1000;
		// The events were already removed from the queue and the cache in push, so dropping this
		// entry is all that is left.
		mEventsInProgress.remove(String.valueOf(ticketID));
	}

	private void failedWithTicketID(long ticketID)
	{
		// remove returns null for an unknown or already-handled ticket, and that case does
		// nothing.
		EvritoAnalyticsPacket eventsPacket = mEventsInProgress.remove(String.valueOf(ticketID));

		if(eventsPacket != null)
		{
			ArrayList<EvritoAnalyticsEvent> events = eventsPacket.getEvents();
			if(events != null && events.size() > 0)
			{
				// Failed events go to the tail, behind events queued since the send, so they are
				// the first trimmed if the queue passes 1000.
				mEventsToSend.addAll(events);
				// Only forced batches rewrite the cache here. After an unforced failure the events
				// stay in memory until a later write.
				if(eventsPacket.hasBeenSentForce())
				{
					writeToFile(mEventsToSend, EVRITO_ANALYTICS_CACHE_FILE_NAME);
				}
			}
		}
	}

	private File getAnalyticsCacheDirFile()
	{
		File cacheDir = null;
		// Internal app storage. Both cache files sit directly in it.
		cacheDir = mContext.getFilesDir();
		return cacheDir;
	}

	private void writeToFile(final ArrayList<EvritoAnalyticsEvent> events, final String fileName)
    {
		// Serialization uses this snapshot, so the background task never reads a list that the
		// main code goes on changing.
		final ArrayList<EvritoAnalyticsEvent> copiedEvents = new ArrayList<>(events);
	    // Tasks on the single cache thread run in posting order, so the last write for a file is
	    // the one that remains.
	    mCacheThreadHandler.post(() -> {
			
			Gson gson = new Gson();
			String parsedCacheList = gson.toJson(copiedEvents);

			File file = new File(getAnalyticsCacheDirFile(), fileName);

			// FileWriter truncates the file, so each write replaces the whole array.
			// try-with-resources closes the writer even when a write fails.
			try(FileWriter fileWriter = new FileWriter(file))
			{
				fileWriter.write(parsedCacheList);
			}
			catch(IOException e)
			{
				// A failed write is reported and logged, and the in-memory queue is not affected.
				FabricUtils.logException(e);
				Log.e(TAG, "File write failed: " + e.toString());
			}
			
		});
    }

	private String readFromFile(String fileName)
	{
		// Stays empty when the file is absent or unreadable, and the Gson parse in initContext
		// turns that into null.
		String fileString = "";

		File file = new File(getAnalyticsCacheDirFile(), fileName);
		if (file.exists())
		{
			try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file)))
			{
				StringBuilder stringBuilder = new StringBuilder();
				String receiveString;
				while ( (receiveString = bufferedReader.readLine()) != null)
				{
					// Line breaks are dropped. Gson's default compact output from writeToFile is a
					// single line, so nothing is lost.
					stringBuilder.append(receiveString);
				}
				fileString = stringBuilder.toString();
			}
			catch (IOException e)
			{
				FabricUtils.logException(e);
				Log.e(TAG, "Can not read cache file: " + e.toString());
			}
		}
		
		return fileString;
	}

	/**
	 * One batch in flight: the events that were sent and whether the push that sent them was
	 * forced.
	 */
	private class EvritoAnalyticsPacket
	{
		private ArrayList<EvritoAnalyticsEvent> mEvents;
		private boolean mSentForce;

		private EvritoAnalyticsPacket(ArrayList<EvritoAnalyticsEvent> events, boolean sentForce)
		{
			mEvents = events;
			mSentForce = sentForce;
		}

		ArrayList<EvritoAnalyticsEvent> getEvents()
		{
			return mEvents;
		}

		boolean hasBeenSentForce()
		{
			return mSentForce;
		}
	}
}
