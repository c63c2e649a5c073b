/*
 * Tracks puzzle-game progress counters and tier flags on the device and unlocks matching Google
 * Play Games achievements through a GoogleApiClient. Callers get the single instance from
 * getInstance, forward lifecycle events through onStart, onStop and onActivityResult, and report
 * game events through addAchieveData. Each event goes to setProgressIncremental. It loads state on
 * first use, bumps a counter and compares it with the threshold of the lowest unfinished tier;
 * when that threshold is reached it asks the service to unlock the tier's ID. A tier is marked
 * finished in memory only after the service reports a successful unlock. All counters and flags
 * live in one AchieveManagerCompleteness object and are written key by key to the "achieve_prefs"
 * settings, while connection failures can start a sign-in resolution whose result comes back
 * through onActivityResult.
 */
package com.rentania.mpuzzle.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.account.IAchieveManager;
import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.googlegames.BaseGameUtils;
import com.rentania.utils.ResUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Implements both connection callback interfaces so the same object receives the client's connect,
 * suspend and failure events; the constructor registers it for them.
 */
public class AchieveManager implements IAchieveManager, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Request code passed to the sign-in resolution; onActivityResult acts only on results
	 * carrying this code.
	 */
	private final static int RC_SIGN_IN = 9001;
	/**
	 * Shared instance built by the first getInstance call; later calls return it whatever activity
	 * they pass.
	 */
	private static AchieveManager sInstance = null;
	/**
	 * Activity used to launch the sign-in resolution and the achievements screen; it starts as the
	 * one given to getInstance and is replaced on each onStart.
	 */
	private Activity mActivity = null;
	/**
	 * True while a sign-in resolution started from onConnectionFailed is pending, so further
	 * failures are ignored until onActivityResult clears it.
	 */
	private boolean mResolvingConnectionFailure = false;
	/**
	 * Set from login's argument; when true, the next connection failure starts the resolution even
	 * if automatic sign-in is turned off.
	 */
	private boolean mSignInClicked = false;
	/**
	 * Allows one automatic sign-in attempt per instance, because onConnectionFailed clears it and
	 * nothing here sets it back.
	 */
	private boolean mAutoStartSignInFlow = true;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Holds the counters and tier flags. It stays null until the first reported event triggers
	 * load, so the methods that read it depend on setProgressIncremental having run load first.
	 */
	private AchieveManagerCompleteness mCompleteness = null;

	/**
	 * Settings key for whether a failed connection may start sign-in on its own; it is set to
	 * false when the user cancels sign-in.
	 */
	private static String GAME_SERVICES_SHOW_AUTO_LOGIN = "GAME_SERVICES_SHOW_AUTO_LOGIN";
	/**
	 * Read from settings once, in the constructor, so a value saved later affects only an instance
	 * created afterwards.
	 */
	private boolean mShowAutologin = true;
	private Settings mAchieveSettings = null;
	private FileLogger.Tagged mFileLogger;
	
	/**
	 * Settings keys for the event counters. Each key must stay the same in save and load; if one
	 * is renamed, load falls back to 0 and the stored count is lost.
	 */
	private String DATAAnyPuzzlesCompleted = "CompleteanyPuzzles";
	private String DATAComplete70or72piecess = "Complete70or72pieces";
	private String DATAComplete140or144pieces = "Complete140or144pieces";
	private String DATAComplete280or288pieces = "Complete280or288pieces";
	private String DATAComplete550or630pieces = "Complete550or630pieces";
	private String DATACreatedOwnPuzzles = "CreatedOwnPuzzles";
	private String DATACompleteAnyMonthPack = "CompleteAnyMonthPack";
	/**
	 * Tier-flag keys begin here; as with the counters, load returns false for any key not yet
	 * written.
	 */
	private String DATACreate5yourownpuzzles = "Create5yourownpuzzles";
	private String DATACreate10yourownpuzzles = "Create10yourownpuzzles";
	private String DATACreate25yourownpuzzles = "Create25yourownpuzzles";
	
	private String DATACompleteany10puzzles = "Completeany10puzzles";
	private String DATACompleteany50puzzles = "Completeany50puzzles";
	private String DATACompleteany100puzzles = "Completeany100puzzles";
	private String DATACompleteany250puzzles = "Completeany250puzzles";
	private String DATACompleteany500puzzles = "Completeany500puzzles";
	
	
	private String DATAComplete1monthlypack = "Complete1monthlypack";
	private String DATAComplete2monthlypack = "Complete2monthlypack";
	private String DATAComplete3monthlypack = "Complete3monthlypack";
	private String DATAComplete6monthlypack = "Complete6monthlypack";
	private String DATAComplete12monthlypack = "Complete12monthlypack";
	
	private String DATAComplete5puzzleswith70or72pieces = "Complete5puzzleswith70or72pieces";
	private String DATAComplete10puzzleswith70or72pieces = "Complete10puzzleswith70or72pieces";
	private String DATAComplete25puzzleswith70or72pieces = "Complete25puzzleswith70or72pieces";
	private String DATAComplete50puzzleswith70or72pieces = "Complete50puzzleswith70or72pieces";
	
	private String DATAComplete5puzzleswith140or144pieces= "Complete5puzzleswith140or144pieces";
	private String DATAComplete10puzzleswith140or144pieces = "Complete10puzzleswith140or144pieces";
	private String DATAComplete25puzzleswith140or144pieces = "Complete25puzzleswith140or144pieces";
	private String DATAComplete50puzzleswith140or144pieces = "Complete50puzzleswith140or144pieces";
	
	private String DATAComplete5puzzleswith280or288pieces= "Complete5puzzleswith280or288pieces";
	private String DATAComplete10puzzleswith280or288pieces= "Complete10puzzleswith280or288pieces";
	private String DATAComplete25puzzleswith280or288pieces = "Complete25puzzleswith280or288pieces";
	private String DATAComplete50puzzleswith280or288pieces= "Complete50puzzleswith280or288pieces";
	
	private String DATAComplete5puzzleswith550or630pieces= "Complete5puzzleswith550or630pieces";
	private String DATAComplete10puzzleswith550or630pieces = "Complete10puzzleswith550or630pieces";
	private String DATAComplete25puzzleswith550or630pieces = "Complete25puzzleswith550or630pieces";
	private String DATAComplete50puzzleswith550or630pieces= "Complete50puzzleswith550or630pieces";

	public static void initialize(Activity context)
	{
	}

	public static void checkIsAchiveGets()
	{
	}

	/**
	 * Synchronized so that two threads cannot each build a client; the activity argument is used
	 * only on the first call.
	 */
	public static synchronized AchieveManager getInstance(Activity activity)
	{
		if (sInstance == null) {
			sInstance = new AchieveManager(activity);
		}
		return sInstance;
	}

	/**
	 * Builds the client with the Games API and scope and registers this object for its callbacks;
	 * no connection is attempted until login runs.
	 */
	private AchieveManager(Activity application)
	{
		mActivity = application;

		mGoogleApiClient = new GoogleApiClient.Builder(application)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(
						this).addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.build();

		// Defaults to true, so on first run a failed connection may start sign-in automatically.
		mShowAutologin = getSettings().load(GAME_SERVICES_SHOW_AUTO_LOGIN,
				true);

		// Events and counters are also written to a tagged file log as well as to logcat.
		mFileLogger = new FileLogger.Tagged("achieve");
	}

	/**
	 * Creates the Settings store lazily from the application context, so it does not depend on the
	 * current activity; the constructor calls this, so the store exists from construction on.
	 */
	public Settings getSettings()
	{
		Context context = ResUtils.getInstance().getAppContext();

		if (mAchieveSettings == null) {
			mAchieveSettings = new Settings(context, "achieve_prefs");
		}

		return mAchieveSettings;
	}

	/**
	 * Restarts the connection: an open connection is dropped first so that connect begins a new
	 * attempt. Passing true makes the next failure start the sign-in flow whatever the auto-login
	 * settings say.
	 */
	@Override
	public void login(boolean auto)
	{
		Log.d("Achlogin(ieveManager", " mGoogleApiClient login ");
		if (mGoogleApiClient != null) {
			mSignInClicked = auto;
			Log.d("AchieveManager", "  try to connect login ");
			if (isConnected())
				mGoogleApiClient.disconnect();

			// connect returns at once; the outcome arrives later in onConnected or
			// onConnectionFailed.
			mGoogleApiClient.connect();
		}
	}

	/**
	 * Adopts the started activity for UI work and reconnects with auto set to false, so sign-in
	 * after a failure then depends on mAutoStartSignInFlow and mShowAutologin.
	 */
	@Override
	public void onStart(Activity activity)
	{
		mActivity = activity;
		login(false);
	}

	/**
	 * Disconnects when the activity stops; the next onStart reconnects.
	 */
	@Override
	public void onStop(Activity activity)
	{
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public boolean isConnected()
	{
		return mGoogleApiClient.isConnected();
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {}

	/**
	 * Asks for a new connection as soon as the current one is suspended.
	 */
	@Override
	public void onConnectionSuspended(int i)
	{
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
	{
		if (mResolvingConnectionFailure || mActivity == null || mGoogleApiClient == null) {
			// already resolving or not ready
			return;
		}

		// if the sign-in button was clicked or if auto sign-in is enabled,
		// launch the sign-in flow
		if (mSignInClicked || mAutoStartSignInFlow && mShowAutologin) 
		{
			// The condition reads as mSignInClicked || (mAutoStartSignInFlow && mShowAutologin).
			// Both triggers are cleared before resolving, so a click or the single automatic
			// attempt starts at most one resolution.
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			// The helper's return value becomes the pending flag; while it is true, later failures
			// return early until onActivityResult resets it.
			mResolvingConnectionFailure = BaseGameUtils
					.resolveConnectionFailure(mActivity, mGoogleApiClient,
							connectionResult, RC_SIGN_IN, mActivity
									.getString(R.string.signin_other_error));
		}
	}

	/**
	 * Reacts only to the sign-in request code. Both sign-in flags are reset first so a later
	 * failure can start a new resolution.
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if (requestCode == RC_SIGN_IN) {
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (responseCode == Activity.RESULT_OK) {
				// A successful sign-in is followed by a new connection attempt, which completes
				// the login.
				mGoogleApiClient.connect();
			} else if (responseCode == 10002)
			{
				// Result code 10002 is handled like a cancel: automatic sign-in is turned off in
				// settings and the method returns without reconnecting.
				getSettings().save(GAME_SERVICES_SHOW_AUTO_LOGIN, false);
				return;
			} else if (responseCode == Activity.RESULT_CANCELED) {
				// Stores false so that instances created later do not start sign-in on their own;
				// mShowAutologin in this instance keeps its current value.
				getSettings().save(GAME_SERVICES_SHOW_AUTO_LOGIN, false);
				return;
			} else {
				// Any other result code is shown to the user as an error, and no reconnect is
				// attempted.
				BaseGameUtils.showActivityResultError(mActivity, requestCode,
						responseCode, R.string.signin_other_error);
			}
		}
	}

	/**
	 * Opens the achievements screen for a result with request code 10001, which onActivityResult
	 * ignores; nothing happens when the client is not connected.
	 */
	@Override
	public void showAchievements()
	{
		if (mGoogleApiClient.isConnected()) {
			Intent intent = this.getAchievementsIntend();
			mActivity.startActivityForResult(intent, 10001);
		}
	}

	private Intent getAchievementsIntend()
	{
		return Games.Achievements.getAchievementsIntent(mGoogleApiClient);
	}

	/**
	 * Runs once incrementAndCheckProgressDone reports a threshold reached. Because the flags have
	 * not changed since that check, getAchieveString picks the same tier whose threshold was just
	 * met.
	 */
	private void setProgressDone(Achieve achieve)
	{
		final String id = getAchieveString(achieve);
		String message = achieve.toString() + " onAchieveComplete " + id;
		Log.d("AchieveManager", message);
		mFileLogger.write(message);
		
		// Without a connection the unlock is skipped and the tier flag stays false. The counter
		// stays at or above that tier's threshold, so the next event of the same type reports it
		// done again and retries the unlock.
		if (isConnected()) {
			// unlockImmediate sends the unlock to the server; the callback receives the outcome
			// later.
			PendingResult<Achievements.UpdateAchievementResult> result = Games.Achievements
					.unlockImmediate(mGoogleApiClient, id);
			result
					.setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
						@Override
						public void onResult(Achievements.UpdateAchievementResult result)
						{
							// The tier flag is set only on a successful status. If this result
							// arrives after setProgressIncremental has called save, the flag
							// reaches settings only with a later save.
							Status status = result.getStatus();
							if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
								setBooleanFromId(id);
							}
						}

					});
		} else {
			Log.d("AchieveManager", " mGoogleApiClient not connected yet ");
		}
	}

	/**
	 * Returns the ID of the lowest tier whose flag is still false for the event type, or the last
	 * tier's ID once all earlier flags are set; types not listed give null. The tier order here
	 * must match incrementAndCheckProgressDone and setBooleanFromId, so that the ID unlocked is
	 * the one whose threshold was checked.
	 */
	private String getAchieveString(Achieve achieve)
	{
		String achieve_str = null;
		switch (achieve) {

		// Example: with Create5yourownpuzzles true and Create10yourownpuzzles false the second ID
		// is chosen, and with both true the third is chosen.
		case CREATE_MY_OWN_PUZZLE:
			if (!mCompleteness.Create5yourownpuzzles)
				achieve_str = "CgkI-JrmhZsSEAIQGw";
			else if (!mCompleteness.Create10yourownpuzzles)
				achieve_str = "CgkI-JrmhZsSEAIQHA";
			else
				achieve_str = "CgkI-JrmhZsSEAIQHQ";
			break;

		// For this type the fifth ID is reached through else, so it is returned even after
		// mCompleteany500puzzles is set.
		case COMPLETE_PUZZLE:
			if (!mCompleteness.mCompleteany10puzzles)
				achieve_str = "CgkI-JrmhZsSEAIQAQ";
			else if (!mCompleteness.mCompleteany50puzzles)
				achieve_str = "CgkI-JrmhZsSEAIQAg";
			else if (!mCompleteness.mCompleteany100puzzles)
				achieve_str = "CgkI-JrmhZsSEAIQAw";
			else if (!mCompleteness.mCompleteany250puzzles)
				achieve_str = "CgkI-JrmhZsSEAIQBA";
			else
				achieve_str = "CgkI-JrmhZsSEAIQBQ";
			break;

		case COMPLETE_MONTH_PACK:
			if (!mCompleteness.Complete1monthlypack)
				achieve_str = "CgkI-JrmhZsSEAIQBg";
			else if (!mCompleteness.Complete2monthlypack)
				achieve_str = "CgkI-JrmhZsSEAIQBw";
			else if (!mCompleteness.Complete3monthlypack)
				achieve_str = "CgkI-JrmhZsSEAIQCA";
			else if (!mCompleteness.Complete6monthlypack)
				achieve_str = "CgkI-JrmhZsSEAIQCQ";
			else
				achieve_str = "CgkI-JrmhZsSEAIQCg";
			break;

		case COMPLETE_70or71:
			if (!mCompleteness.Complete5puzzleswith70or72pieces)
				achieve_str = "CgkI-JrmhZsSEAIQCw";
			else if (!mCompleteness.Complete10puzzleswith70or72pieces)
				achieve_str = "CgkI-JrmhZsSEAIQDA";
			else if (!mCompleteness.Complete25puzzleswith70or72pieces)
				achieve_str = "CgkI-JrmhZsSEAIQDQ";
			else
				achieve_str = "CgkI-JrmhZsSEAIQDg";
			break;

		case COMPLETE_140or144:
			if (!mCompleteness.Complete5puzzleswith140or144pieces)
				achieve_str = "CgkI-JrmhZsSEAIQDw";
			else if (!mCompleteness.Complete10puzzleswith140or144pieces)
				achieve_str = "CgkI-JrmhZsSEAIQEA";
			else if (!mCompleteness.Complete25puzzleswith140or144pieces)
				achieve_str = "CgkI-JrmhZsSEAIQEQ";
			else
				achieve_str = "CgkI-JrmhZsSEAIQEg";
			break;

		case COMPLETE_280or288:
			if (!mCompleteness.Complete5puzzleswith280or288pieces)
				achieve_str = "CgkI-JrmhZsSEAIQEw";
			else if (!mCompleteness.Complete10puzzleswith280or288pieces)
				achieve_str = "CgkI-JrmhZsSEAIQFA";
			else if (!mCompleteness.Complete25puzzleswith280or288pieces)
				achieve_str = "CgkI-JrmhZsSEAIQFQ";
			else
				achieve_str = "CgkI-JrmhZsSEAIQFg";
			break;

		case COMPLETE_550or630:
			if (!mCompleteness.Complete5puzzleswith550or630pieces)
				achieve_str = "CgkI-JrmhZsSEAIQFw";
			else if (!mCompleteness.Complete10puzzleswith550or630pieces)
				achieve_str = "CgkI-JrmhZsSEAIQGA";
			else if (!mCompleteness.Complete25puzzleswith550or630pieces)
				achieve_str = "CgkI-JrmhZsSEAIQGQ";
			else
				achieve_str = "CgkI-JrmhZsSEAIQGg";
			break;

		default:
			break;
		}

		return achieve_str;
	}

	/**
	 * Increments the counter for the event type, then compares the new total with the threshold of
	 * the lowest unfinished tier, which is found by that tier's ID in AchieveIds.mAchieveEvents.
	 * Counters add up over all events and are not reset between tiers. Types not listed return
	 * false.
	 */
	private boolean incrementAndCheckProgressDone(Achieve achieve)
	{
		int progress_complete = 0;
		boolean progress_done = false;
		switch (achieve) {

		case CREATE_MY_OWN_PUZZLE:
			++mCompleteness.mCreatedOwnPuzzles;

			Log.v("AchieveManager", " mCreatedOwnPuzzles " + mCompleteness.mCreatedOwnPuzzles);
			if (!mCompleteness.Create5yourownpuzzles) {
				// Example: if the map held 5 for this ID and the stored count was 4, the increment
				// makes it 5, and 5 >= 5 sets progress_done.
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQGw");
				if (mCompleteness.mCreatedOwnPuzzles >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Create10yourownpuzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQHA");
				if (mCompleteness.mCreatedOwnPuzzles >= progress_complete)
					progress_done = true;
			} else {
				// The last tier is reached through else with no flag check, so once its threshold
				// is passed, every later event returns true and requests another unlock.
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQHQ");
				if (mCompleteness.mCreatedOwnPuzzles >= progress_complete)
					progress_done = true;
			}

			break;

		case COMPLETE_PUZZLE:
			++mCompleteness.mCompleteAnyPuzzles;
			
			String message = "mCompleteAnyPuzzles " + mCompleteness.mCompleteAnyPuzzles;
			Log.v("AchieveManager", message);
			mFileLogger.write(message);

			// Unlike most other types, there is no final else here: once all five flags are set,
			// this returns false and no further unlock is requested.
			if (!mCompleteness.mCompleteany10puzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQAQ");
				if (mCompleteness.mCompleteAnyPuzzles >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.mCompleteany50puzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQAg");
				if (mCompleteness.mCompleteAnyPuzzles >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.mCompleteany100puzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQAw");
				if (mCompleteness.mCompleteAnyPuzzles >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.mCompleteany250puzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQBA");
				if (mCompleteness.mCompleteAnyPuzzles >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.mCompleteany500puzzles) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQBQ");
				if (mCompleteness.mCompleteAnyPuzzles >= progress_complete)
					progress_done = true;
			}

			break;

		case COMPLETE_MONTH_PACK:
			++mCompleteness.mCompleteAnyMonthPack;
			Log.v("AchieveManager", " mCompleteAnyMonthPack " + mCompleteness.mCompleteAnyMonthPack);

			if (!mCompleteness.Complete1monthlypack) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQBg");
				if (mCompleteness.mCompleteAnyMonthPack >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete2monthlypack) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQBw");
				if (mCompleteness.mCompleteAnyMonthPack >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete3monthlypack) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQCA");
				if (mCompleteness.mCompleteAnyMonthPack >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete6monthlypack) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQCQ");
				if (mCompleteness.mCompleteAnyMonthPack >= progress_complete)
					progress_done = true;
			} else {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQCg");
				if (mCompleteness.mCompleteAnyMonthPack >= progress_complete)
					progress_done = true;
			}

			break;

		case COMPLETE_70or71:
			// Piece-size counters start at the same point for all four sizes; the general puzzle
			// counter for the same event has already been raised by the recursive call in
			// setProgressIncremental.
			++mCompleteness.mComplete70or72pieces;
			String message70 = " mComplete70or72pieces " + mCompleteness.mComplete70or72pieces;
			Log.v("AchieveManager", message70);
			mFileLogger.write(message70);

			if (!mCompleteness.Complete5puzzleswith70or72pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQCw");
				if (mCompleteness.mComplete70or72pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete10puzzleswith70or72pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQDA");
				if (mCompleteness.mComplete70or72pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete25puzzleswith70or72pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQDQ");
				if (mCompleteness.mComplete70or72pieces >= progress_complete)
					progress_done = true;
			} else {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQDg");
				if (mCompleteness.mComplete70or72pieces >= progress_complete)
					progress_done = true;
			}

			break;

		case COMPLETE_140or144:
			++mCompleteness.mComplete140or144pieces;
			String message140 = " mComplete140or144pieces " + mCompleteness.mComplete140or144pieces;
			Log.v("AchieveManager", message140);
			mFileLogger.write(message140);

			if (!mCompleteness.Complete5puzzleswith140or144pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQDw");
				if (mCompleteness.mComplete140or144pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete10puzzleswith140or144pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQEA");
				if (mCompleteness.mComplete140or144pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete25puzzleswith140or144pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQEQ");
				if (mCompleteness.mComplete140or144pieces >= progress_complete)
					progress_done = true;
			} else {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQEg");
				if (mCompleteness.mComplete140or144pieces >= progress_complete)
					progress_done = true;
			}
			break;

		case COMPLETE_280or288:
			++mCompleteness.mComplete280or288pieces;
			String message280 = " mComplete280or288pieces " + mCompleteness.mComplete280or288pieces;
			Log.v("AchieveManager", message280);
			mFileLogger.write(message280);

			if (!mCompleteness.Complete5puzzleswith280or288pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQEw");
				if (mCompleteness.mComplete280or288pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete10puzzleswith280or288pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQFA");
				if (mCompleteness.mComplete280or288pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete25puzzleswith280or288pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQFQ");
				if (mCompleteness.mComplete280or288pieces >= progress_complete)
					progress_done = true;
			} else {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQFg");
				if (mCompleteness.mComplete280or288pieces >= progress_complete)
					progress_done = true;
			}
			break;

		case COMPLETE_550or630:
			++mCompleteness.mComplete550or630pieces;
			String message550 = " mComplete550or630pieces " + mCompleteness.mComplete550or630pieces;
			Log.v("AchieveManager", message550);
			mFileLogger.write(message550);

			if (!mCompleteness.Complete5puzzleswith550or630pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQFw");
				if (mCompleteness.mComplete550or630pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete10puzzleswith550or630pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQGA");
				if (mCompleteness.mComplete550or630pieces >= progress_complete)
					progress_done = true;
			} else if (!mCompleteness.Complete25puzzleswith550or630pieces) {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQGQ");
				if (mCompleteness.mComplete550or630pieces >= progress_complete)
					progress_done = true;
			} else {
				progress_complete = AchieveIds.mAchieveEvents.get("CgkI-JrmhZsSEAIQGg");
				if (mCompleteness.mComplete550or630pieces >= progress_complete)
					progress_done = true;
			}
			break;

		default:
			break;
		}

		return progress_done;
	}

	/**
	 * Entry point for every reported event: loads state if needed, updates counters, may request
	 * an unlock, and saves everything afterwards.
	 */
	private void setProgressIncremental(Achieve achieve)
	{
		if (mCompleteness == null)
			load();

		// A piece-size completion also counts as a completed puzzle. The recursive call raises the
		// general counter, may unlock its tier and saves, all before the size-specific counter is
		// handled.
		if (achieve.equals(Achieve.COMPLETE_70or71)
				|| achieve.equals(Achieve.COMPLETE_140or144)
				|| achieve.equals(Achieve.COMPLETE_280or288)
				|| achieve.equals(Achieve.COMPLETE_550or630))
			setProgressIncremental(Achieve.COMPLETE_PUZZLE);

		// An unlock is requested only when a threshold is reached; the counter change is saved
		// either way.
		if (incrementAndCheckProgressDone(achieve))
			setProgressDone(achieve);

		// Writes every counter and flag, not only the one that changed.
		save();
	}

	/**
	 * Reverses getAchieveString by marking finished the tier whose ID was unlocked; an unknown ID
	 * changes nothing. Each ID here must match those in getAchieveString and
	 * incrementAndCheckProgressDone, or that tier is never marked done and its unlock keeps being
	 * retried.
	 */
	private void setBooleanFromId(String id)
	{
		switch (id) {
		case "CgkI-JrmhZsSEAIQBg":
			mCompleteness.Complete1monthlypack = true;
			break;
		case "CgkI-JrmhZsSEAIQBw":
			mCompleteness.Complete2monthlypack = true;
			break;
		case "CgkI-JrmhZsSEAIQCA":
			mCompleteness.Complete3monthlypack = true;
			break;
		case "CgkI-JrmhZsSEAIQCQ":
			mCompleteness.Complete6monthlypack = true;
			break;
		case "CgkI-JrmhZsSEAIQCg":
			mCompleteness.Complete12monthlypack = true;
			break;
		case "CgkI-JrmhZsSEAIQGw":
			mCompleteness.Create5yourownpuzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQHA":
			mCompleteness.Create10yourownpuzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQHQ":
			mCompleteness.Create25yourownpuzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQAQ":
			mCompleteness.mCompleteany10puzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQAg":
			mCompleteness.mCompleteany50puzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQAw":
			mCompleteness.mCompleteany100puzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQBA":
			mCompleteness.mCompleteany250puzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQBQ":
			mCompleteness.mCompleteany500puzzles = true;
			break;
		case "CgkI-JrmhZsSEAIQCw":
			mCompleteness.Complete5puzzleswith70or72pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQDA":
			mCompleteness.Complete10puzzleswith70or72pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQDQ":
			mCompleteness.Complete25puzzleswith70or72pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQDg":
			mCompleteness.Complete50puzzleswith70or72pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQDw":
			mCompleteness.Complete5puzzleswith140or144pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQEA":
			mCompleteness.Complete10puzzleswith140or144pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQEQ":
			mCompleteness.Complete25puzzleswith140or144pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQEg":
			mCompleteness.Complete50puzzleswith140or144pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQEw":
			mCompleteness.Complete5puzzleswith280or288pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQFA":
			mCompleteness.Complete10puzzleswith280or288pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQFQ":
			mCompleteness.Complete25puzzleswith280or288pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQFg":
			mCompleteness.Complete50puzzleswith280or288pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQFw":
			mCompleteness.Complete5puzzleswith550or630pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQGA":
			mCompleteness.Complete10puzzleswith550or630pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQGQ":
			mCompleteness.Complete25puzzleswith550or630pieces = true;
			break;
		case "CgkI-JrmhZsSEAIQGg":
			mCompleteness.Complete50puzzleswith550or630pieces = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Writes each counter as an int and each flag as a boolean under its own key; mCompleteness
	 * must already be loaded.
	 */
	private void save()
	{
		Settings sets = getSettings();
		sets.save(DATAAnyPuzzlesCompleted, mCompleteness.mCompleteAnyPuzzles);
		sets.save(DATAComplete70or72piecess, mCompleteness.mComplete70or72pieces);
		sets.save(DATAComplete140or144pieces, mCompleteness.mComplete140or144pieces);
		sets.save(DATAComplete280or288pieces, mCompleteness.mComplete280or288pieces);
		sets.save(DATAComplete550or630pieces, mCompleteness.mComplete550or630pieces);
		sets.save(DATACreatedOwnPuzzles, mCompleteness.mCreatedOwnPuzzles);
		sets.save(DATACompleteAnyMonthPack, mCompleteness.mCompleteAnyMonthPack);
		sets.save(DATACreate5yourownpuzzles, mCompleteness.Create5yourownpuzzles);
		sets.save(DATACreate10yourownpuzzles, mCompleteness.Create10yourownpuzzles);
		sets.save(DATACreate25yourownpuzzles, mCompleteness.Create25yourownpuzzles);

		sets.save(DATACompleteany10puzzles, mCompleteness.mCompleteany10puzzles);
		sets.save(DATACompleteany50puzzles, mCompleteness.mCompleteany50puzzles);
		sets.save(DATACompleteany100puzzles,
				mCompleteness.mCompleteany100puzzles);
		sets.save(DATACompleteany250puzzles,
				mCompleteness.mCompleteany250puzzles);
		sets.save(DATACompleteany500puzzles,
				mCompleteness.mCompleteany500puzzles);

		sets.save(DATAComplete1monthlypack, mCompleteness.Complete1monthlypack);
		sets.save(DATAComplete2monthlypack, mCompleteness.Complete2monthlypack);
		sets.save(DATAComplete3monthlypack, mCompleteness.Complete3monthlypack);
		sets.save(DATAComplete6monthlypack, mCompleteness.Complete6monthlypack);
		sets.save(DATAComplete12monthlypack,
				mCompleteness.Complete12monthlypack);

		sets.save(DATAComplete5puzzleswith70or72pieces,
				mCompleteness.Complete5puzzleswith70or72pieces);
		sets.save(DATAComplete10puzzleswith70or72pieces,
				mCompleteness.Complete10puzzleswith70or72pieces);
		sets.save(DATAComplete25puzzleswith70or72pieces,
				mCompleteness.Complete25puzzleswith70or72pieces);
		sets.save(DATAComplete50puzzleswith70or72pieces,
				mCompleteness.Complete50puzzleswith70or72pieces);

		sets.save(DATAComplete5puzzleswith140or144pieces,
				mCompleteness.Complete5puzzleswith140or144pieces);
		sets.save(DATAComplete10puzzleswith140or144pieces,
				mCompleteness.Complete10puzzleswith140or144pieces);
		sets.save(DATAComplete25puzzleswith140or144pieces,
				mCompleteness.Complete25puzzleswith140or144pieces);
		sets.save(DATAComplete50puzzleswith140or144pieces,
				mCompleteness.Complete50puzzleswith140or144pieces);

		sets.save(DATAComplete5puzzleswith280or288pieces,
				mCompleteness.Complete5puzzleswith280or288pieces);
		sets.save(DATAComplete10puzzleswith280or288pieces,
				mCompleteness.Complete10puzzleswith280or288pieces);
		sets.save(DATAComplete25puzzleswith280or288pieces,
				mCompleteness.Complete25puzzleswith280or288pieces);
		sets.save(DATAComplete50puzzleswith280or288pieces,
				mCompleteness.Complete50puzzleswith280or288pieces);

		sets.save(DATAComplete5puzzleswith550or630pieces,
				mCompleteness.Complete5puzzleswith550or630pieces);
		sets.save(DATAComplete10puzzleswith550or630pieces,
				mCompleteness.Complete10puzzleswith550or630pieces);
		sets.save(DATAComplete25puzzleswith550or630pieces,
				mCompleteness.Complete25puzzleswith550or630pieces);
		sets.save(DATAComplete50puzzleswith550or630pieces,
				mCompleteness.Complete50puzzleswith550or630pieces);

	}

	/**
	 * Replaces mCompleteness with a new object filled from settings. Missing keys give 0 for
	 * counters and false for flags, so a first run starts with nothing done.
	 * setProgressIncremental calls this when mCompleteness is null.
	 */
	private void load()
	{
		mCompleteness = new AchieveManagerCompleteness();
		Settings sets = getSettings();

		mCompleteness.mCompleteAnyPuzzles = sets.load(DATAAnyPuzzlesCompleted,
				0);
		mCompleteness.mComplete70or72pieces = sets.load(
				DATAComplete70or72piecess, 0);
		mCompleteness.mComplete140or144pieces = sets.load(
				DATAComplete140or144pieces, 0);
		mCompleteness.mComplete280or288pieces = sets.load(
				DATAComplete280or288pieces, 0);
		mCompleteness.mComplete550or630pieces = sets.load(
				DATAComplete550or630pieces, 0);
		mCompleteness.mCreatedOwnPuzzles = sets.load(DATACreatedOwnPuzzles, 0);
		mCompleteness.mCompleteAnyMonthPack = sets.load(
				DATACompleteAnyMonthPack, 0);
		mCompleteness.Create5yourownpuzzles = sets.load(
				DATACreate5yourownpuzzles, false);
		mCompleteness.Create10yourownpuzzles = sets.load(
				DATACreate10yourownpuzzles, false);
		mCompleteness.Create25yourownpuzzles = sets.load(
				DATACreate25yourownpuzzles, false);

		mCompleteness.mCompleteany10puzzles = sets.load(
				DATACompleteany10puzzles, false);
		mCompleteness.mCompleteany50puzzles = sets.load(
				DATACompleteany50puzzles, false);
		mCompleteness.mCompleteany100puzzles = sets.load(
				DATACompleteany100puzzles, false);
		mCompleteness.mCompleteany250puzzles = sets.load(
				DATACompleteany250puzzles, false);
		mCompleteness.mCompleteany500puzzles = sets.load(
				DATACompleteany500puzzles, false);

		mCompleteness.Complete1monthlypack = sets.load(DATAComplete1monthlypack,
				false);
		mCompleteness.Complete2monthlypack = sets.load(DATAComplete2monthlypack,
				false);
		mCompleteness.Complete3monthlypack = sets.load(DATAComplete3monthlypack,
				false);
		mCompleteness.Complete6monthlypack = sets.load(DATAComplete6monthlypack,
				false);
		mCompleteness.Complete12monthlypack = sets.load(
				DATAComplete12monthlypack, false);

		mCompleteness.Complete5puzzleswith70or72pieces = sets.load(
				DATAComplete5puzzleswith70or72pieces, false);
		mCompleteness.Complete10puzzleswith70or72pieces = sets.load(
				DATAComplete10puzzleswith70or72pieces, false);
		mCompleteness.Complete25puzzleswith70or72pieces = sets.load(
				DATAComplete25puzzleswith70or72pieces, false);
		mCompleteness.Complete50puzzleswith70or72pieces = sets.load(
				DATAComplete50puzzleswith70or72pieces, false);

		mCompleteness.Complete5puzzleswith140or144pieces = sets.load(
				DATAComplete5puzzleswith140or144pieces, false);
		mCompleteness.Complete10puzzleswith140or144pieces = sets.load(
				DATAComplete10puzzleswith140or144pieces, false);
		mCompleteness.Complete25puzzleswith140or144pieces = sets.load(
				DATAComplete25puzzleswith140or144pieces, false);
		mCompleteness.Complete50puzzleswith140or144pieces = sets.load(
				DATAComplete50puzzleswith140or144pieces, false);

		mCompleteness.Complete5puzzleswith280or288pieces = sets.load(
				DATAComplete5puzzleswith280or288pieces, false);
		mCompleteness.Complete10puzzleswith280or288pieces = sets.load(
				DATAComplete10puzzleswith280or288pieces, false);
		mCompleteness.Complete25puzzleswith280or288pieces = sets.load(
				DATAComplete25puzzleswith280or288pieces, false);
		mCompleteness.Complete50puzzleswith280or288pieces = sets.load(
				DATAComplete50puzzleswith280or288pieces, false);

		mCompleteness.Complete5puzzleswith550or630pieces = sets.load(
				DATAComplete5puzzleswith550or630pieces, false);
		mCompleteness.Complete10puzzleswith550or630pieces = sets.load(
				DATAComplete10puzzleswith550or630pieces, false);
		mCompleteness.Complete25puzzleswith550or630pieces = sets.load(
				DATAComplete25puzzleswith550or630pieces, false);
		mCompleteness.Complete50puzzleswith550or630pieces = sets.load(
				DATAComplete50puzzleswith550or630pieces, false);

	}

	/**
	 * Public entry for game events; setProgressIncremental does the loading, counting, unlocking
	 * and saving.
	 */
	@Override
	public void addAchieveData(Achieve achieve)
	{
		setProgressIncremental(achieve);
	}
}
