/*
 * Base activity that forwards each lifecycle event to an ActivityObserver and a SocialManager, and
 * gives the observer defaults: back enabled, not always on top, not allowed to stay in the
 * background. The hook onResumeFocus fires once when the window gains focus after a resume.
 * Subclasses override the listener methods to change backstack behavior.
 */
package com.zaldaren.mpuzzle.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.r;
import android.view.WindowManager;

import com.zaldaren.mpuzzle.android.social.SocialManager;
import com.zaldaren.utils.Christmas;
import com.zaldaren.utils.ChristmasResources;

import java.io.File;

public class BaseActivity extends r implements ActivityObserver.ActivityListener {

	/**
	 * Separate from the observer's flag: set in onResume and cleared in onPause or once
	 * onResumeFocus has fired.
	 */
	private boolean mHasResume;

	public Settings mSettings;

	/**
	 * True only for the NORMAL size class, read after the observer has applied its configuration.
	 */
	protected boolean mIsNormalDevice;

	protected ActivityObserver mActivityObserver = new ActivityObserver(this);

	protected SocialManager mSocialManager = new SocialManager();

	@Override
	public void finish() {
		// The observer runs first so it can restart the previous backstack intent before this
		// activity closes.
		mActivityObserver.onFinish(getIntent());
		super.finish();
	}

	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	public int getIdMusic() {
		// Outside Christmas the menu track is used; otherwise the Christmas lookup receives the
		// menu track.
		return !Christmas.isNow() ? com.zaldaren.mpuzzle.android.commonlibrary.R.raw.menu_bg
				: ChristmasResources.getChrismasMusicResource(this, com.zaldaren.mpuzzle.android.commonlibrary.R.raw.menu_bg);
	}

	@Override
	public Settings getSettings() {
		return mSettings;
	}

	@Override
	public boolean isAlwaysTop() {
		return false;
	}

	@Override
	public boolean isCanBackgroundActivity() {
		return false;
	}

	@Override
	public boolean isEnabledBack() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSocialManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mActivityObserver.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings exist before the observer starts, since the observer reads them through
		// getSettings.
		mSettings = new Settings(this);
		mActivityObserver.onCreate(savedInstanceState);
		mSocialManager.onCreate(this);
		mIsNormalDevice = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	@Override
	protected void onDestroy() {
		mActivityObserver.onDestroy();
		mSocialManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mHasResume = false;
		mActivityObserver.onPause(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		mActivityObserver.onPostResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Metrics are reapplied before the views restore their state.
		mActivityObserver.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mHasResume = true;
		mActivityObserver.onResume();
	}

	protected void onResumeFocus() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		mActivityObserver.onStart();
	}

	@Override
	protected void onStop() {
		mActivityObserver.onStop();
		super.onStop();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
		// The observer is set by a field initializer, so a call arriving before that initializer
		// has run would find null; this check skips the observer in that case.
		if (null != mActivityObserver) {
			mActivityObserver.onWindowAttributesChanged(params);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The observer handles focus first, so music starts before the subclass hook runs.
		mActivityObserver.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (mHasResume) {
				mHasResume = false;
				onResumeFocus();
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void shareImage(final String type, final File file) {
		// Posted to the UI thread, so this can be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSocialManager.shareImage(type, file);
			}
		});
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The observer may finish this activity and tag the intent before the new activity is
		// launched.
		mActivityObserver.onStartActivity(intent);
		super.startActivityForResult(intent, requestCode);
	}

}
