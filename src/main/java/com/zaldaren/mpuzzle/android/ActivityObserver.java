/*
 * Holds the lifecycle logic shared by activities that implement ActivityListener, which forward
 * each callback here. It rewrites display metrics when the reported density does not fit the
 * screen's size class. It keeps a per-task intent stack for back navigation, and pauses or starts
 * background music. mSessionContinue links onStartActivity and onFinish to onPause, so music keeps
 * playing when moving between this app's own screens. onStart must run before onStartActivity,
 * because onStartActivity uses the backstack element that onStart creates.
 */
package com.zaldaren.mpuzzle.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.backstack.BackstackElement;
import com.zaldaren.mpuzzle.backstack.IntentBackstack;
import com.zaldaren.utils.FlurryUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityObserver {
	public interface ActivityListener {

		boolean isEnabledBack();

		boolean isAlwaysTop();

		boolean isCanBackgroundActivity();

		Activity getActivity();

		int getIdMusic();

		Settings getSettings();

	}

	private static final String FILTER_ZALDAREN_APP_CLASS_NAME = "com.zaldaren.mpuzzle.android..*";

	private static final String EXTRA_CALLING_ACTIVITY = "calling-activity";

	private static final int SIZE_STATUS_BAR_DPI = 50;

	/**
	 * Lower bound in dp (long side, short side) per layout size; each max entry holds the next
	 * size's min, so the ranges chain with no gap.
	 */
	private final static Map<Integer, float[]> sMinScreenSizes = new HashMap<Integer, float[]>();

	private final static Map<Integer, float[]> sMaxScreenSizes = new HashMap<Integer, float[]>();

	/**
	 * True between onResume and onPause; gates music start on focus gain.
	 */
	private boolean mHasResume;

	/**
	 * Set when the last move was to or from a class matching the app's package pattern; onPause
	 * then leaves music playing and clears the flag.
	 */
	private boolean mSessionContinue;

	/**
	 * Null until the first onStart, then this activity's entry in the task's backstack.
	 */
	private BackstackElement mBackstackElement;

	// screens with width / height at or above this ratio are marked as long
	private float longAspectRatio = 1.7647059F;

	private ActivityListener mActivityListener;

	static {
		// The chain runs: SMALL from 0x0 up to 470x320, NORMAL up to 640x480, LARGE up to 960x720,
		// and XLARGE unbounded.
		putMinScreenSize(Configuration.SCREENLAYOUT_SIZE_SMALL, 0, 0);
		putScreenSize(Configuration.SCREENLAYOUT_SIZE_NORMAL, 470, 320, Configuration.SCREENLAYOUT_SIZE_SMALL);
		putScreenSize(Configuration.SCREENLAYOUT_SIZE_LARGE, 640, 480, Configuration.SCREENLAYOUT_SIZE_NORMAL);
		putScreenSize(Configuration.SCREENLAYOUT_SIZE_XLARGE, 960, 720, Configuration.SCREENLAYOUT_SIZE_LARGE);
		putMaxScreenSize(Configuration.SCREENLAYOUT_SIZE_XLARGE, Float.MAX_VALUE, Float.MAX_VALUE);
	}

	public ActivityObserver(ActivityListener activityListener) {
		this.mActivityListener = activityListener;
	}

	private static void putMinScreenSize(int size, float width, float height) {
		sMinScreenSizes.put(size, new float[] { width, height });
	}

	private static void putMaxScreenSize(int size, float width, float height) {
		sMaxScreenSizes.put(size, new float[] { width, height });
	}

	private static void putScreenSize(int size, float width, float height, int prevSize) {
		putMinScreenSize(size, width, height);
		putMaxScreenSize(prevSize, width, height);
	}

	/**
	 * Each axis is scaled by 160 / dpi, then the long side is checked as width and the short side
	 * as height. Example: 800 x 480 px at 240 gives about 533 x 320.
	 */
	private static boolean checkScreenSize(int size, float realScreenWidth, float realScreenHeight, float realXDpi, float realYDpi) {
		float screenWidth = 160 / realXDpi * realScreenWidth;
		float screenHeight = 160 / realYDpi * realScreenHeight;
		return checkScreenSize(size, Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
	}

	/**
	 * Example: NORMAL with 533 x 320 dp passes, because 533 >= 470, 320 + 50 >= 320, and 533 <
	 * 640.
	 */
	private static boolean checkScreenSize(int size, float screenWidth, float screenHeight) {
		if (sMinScreenSizes.containsKey(size)) {
			float[] screenMinSize = sMinScreenSizes.get(size);
			float[] screenMaxSize = sMaxScreenSizes.get(size);
			// The short side gets 50 dp added before the min check, so a reading of 280 still
			// meets 320. The max check uses OR, so a screen is too big only when both axes reach
			// the next size's minimum.
			return screenWidth >= screenMinSize[0] && screenHeight + SIZE_STATUS_BAR_DPI >= screenMinSize[1]
					&& (screenWidth < screenMaxSize[0] || screenHeight < screenMaxSize[1]);
		}
		// Size values with no min entry, such as an undefined size, always pass.
		return true;
	}

	private void pauseMusic() {
		MusicManager.pauseMusic();
	}

	private void startMusic() {
		MusicManager.startMusic(mActivityListener.getIdMusic());
	}

	/**
	 * A null name leaves the flag unchanged; otherwise it is set from a match of the lowercased
	 * name.
	 */
	private void onMoveToActivity(String callingActivity) {
		if (callingActivity != null)
			mSessionContinue = callingActivity.toLowerCase().matches(FILTER_ZALDAREN_APP_CLASS_NAME);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void onCreateForApi9() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
	}

	public void applyConfiguration() {
		Resources res = getActivity().getResources();
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.setTo(res.getDisplayMetrics());
		Configuration config = res.getConfiguration();
		final float dpi = (metrics.xdpi + metrics.ydpi) / 2;
		final int originalDpi = metrics.densityDpi;
		// Density is replaced only when the size class fails using the reported density bucket but
		// passes using the physical xdpi and ydpi.
		final boolean isChangeDpi = !checkScreenSize(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK,
				metrics.widthPixels, metrics.heightPixels, originalDpi, originalDpi)
				&& checkScreenSize(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK, metrics.widthPixels,
						metrics.heightPixels, metrics.xdpi, metrics.ydpi);

		int densityDpi = originalDpi;

		if (isChangeDpi) {
			Logger.d("Change dpi from %s ", originalDpi);
			// Picks the entry nearest the average physical dpi. Example: original 160, average 230
			// gives 240, since |240-230| = 10 beats 70, and 213 at 17 does not beat 10.
			final int[] availableDpi = new int[] { DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH,
					DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_TV,
					DisplayMetrics.DENSITY_XHIGH };
			for (final int currentDpi : availableDpi) {
				// The strict comparison keeps the current value on a tie, so the original density
				// wins equal distances.
				if (Math.abs(currentDpi - dpi) < Math.abs(densityDpi - dpi)) {
					densityDpi = currentDpi;
				}
			}
			Logger.d("Change dpi to %s ", densityDpi);
		}

		res.finishPreloading();
		metrics.densityDpi = densityDpi;
		// DENSITY_DEFAULT is 160, so 240 gives 1.5. Setting scaledDensity to the same value makes
		// text scale with density only.
		metrics.density = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
		metrics.scaledDensity = metrics.density;

		// Uses width over height as reported, so the threshold is reached only while width is the
		// longer side.
		final float currentAspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
		if (currentAspectRatio >= longAspectRatio) {
			config.screenLayout |= Configuration.SCREENLAYOUT_LONG_YES;
			config.screenLayout &= ~Configuration.SCREENLAYOUT_LONG_NO;
		}
		res.updateConfiguration(config, metrics);
	}

	public Activity getActivity() {
		return mActivityListener.getActivity();
	}

	public BackstackElement getBackstackElement() {
		return mBackstackElement;
	}

	public Settings getSettings() {
		return mActivityListener.getSettings();
	}

	private Intent getIntent() {
		return getActivity().getIntent();
	}

	private int getTaskId() {
		return getActivity().getTaskId();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		applyConfiguration();
	}

	public void onCreate(Bundle savedInstanceState) {
		applyConfiguration();
		if (Build.VERSION.SDK_INT >= 9) {
			onCreateForApi9();
		}
	}

	public void onDestroy() {

	}

	/**
	 * On the first finish the element is still active. An element made inactive by onStartActivity
	 * stays in the stack so it can be restarted later.
	 */
	public void onFinish(Intent intent) {
		if (mBackstackElement != null) {
			final IntentBackstack stack = IntentBackstack.getBackstack(getTaskId());
			if (mBackstackElement.isActive()) {
				stack.remove(mBackstackElement);

				// Going back removes the newest inactive entry and restarts its intent, which
				// reopens the screen that finished itself when it launched this one.
				if (mActivityListener.isEnabledBack() && !mActivityListener.isAlwaysTop()) {
					final BackstackElement last = stack.getLast();
					if (last != null && !last.isActive()) {
						stack.remove(last);
						getActivity().startActivity(last.getIntent());
					}
				}
			}
		}
		if (intent != null && intent.getExtras() != null) {
			// The calling-activity extra is ignored for WelcomeActivity, so finishing it never
			// marks the session as continuing.
			if (!getActivity().getClass().getSimpleName().equals("WelcomeActivity")) {
				String callingActivity = intent.getExtras().getString(EXTRA_CALLING_ACTIVITY);
				onMoveToActivity(callingActivity);
			}
		}
	}

	public void onPause(Context context) {
		Logger.d("%s.onPause", getActivity().getLocalClassName());
		mHasResume = false;
		// Music is paused unless the move stays inside the app; the flag is then cleared, so the
		// exemption lasts for one pause only.
		if (!mSessionContinue) {
			pauseMusic();
		}
		mSessionContinue = false;
	}

	public void onPostResume() {
		applyConfiguration();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		applyConfiguration();
	}

	public void onResume() {
		Logger.d("%s.onResume", getActivity().getLocalClassName());
		applyConfiguration();
		MusicManager.initSoundManager(getActivity().getApplicationContext());
		// Clears any stale continuation flag left by a transition that did not pass through
		// onPause.
		mSessionContinue = false;
		mHasResume = true;
	}

	public void onStart() {
		FlurryUtils.onStartSession(getActivity());
		// The first start registers the intent, clearing the stack for always-top screens; later
		// starts only reactivate the existing entry.
		if (mBackstackElement == null) {
			final IntentBackstack stack = IntentBackstack.getBackstack(getTaskId());
			if (mActivityListener.isAlwaysTop()) {
				stack.clear();
			}
			mBackstackElement = stack.add(getIntent());
		} else {
			mBackstackElement.setActive(true);
		}

	}

	/**
	 * Intents with no component, or whose target does not match the package pattern, or when the
	 * listener allows background running, return early or skip the finish step.
	 */
	public void onStartActivity(Intent intent) {
		if (intent != null && intent.getComponent() != null) {
			String className = intent.getComponent().getClassName();
			onMoveToActivity(className);
			if (className == null || !className.toLowerCase().matches(FILTER_ZALDAREN_APP_CLASS_NAME)
					|| mActivityListener.isCanBackgroundActivity()) {
				return;
			}
			// Marked inactive before finish, so onFinish keeps it in the stack for later back
			// navigation.
			mBackstackElement.setActive(false);
			getActivity().finish();
		}
		if (intent != null) {
			// Tags the intent with this activity's class name, which the next screen reads in
			// onFinish.
			intent.putExtra(EXTRA_CALLING_ACTIVITY, getActivity().getComponentName().getClassName());
		}
	}

	public void onStop() {
		FlurryUtils.onEndSession(getActivity());
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		applyConfiguration();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		applyConfiguration();

		// Music starts on focus gain only after a resume, not on focus returning from a dialog
		// before resume.
		if (hasFocus) {
			if (mHasResume) {
				startMusic();
			}
		}
	}
}
