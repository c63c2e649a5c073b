/*
 * Base lifecycle for game screens hosted by a FragmentLikeActivity. onAttach caches the activity
 * and its navigation. onCreate tracks the screen once per fresh creation, and onCreateView
 * inflates through getContentView and binds views with ButterKnife. onViewCreated and
 * onDestroyView fade the activity's shared corner decorations in and out and apply the background.
 * onStart refreshes the top bar, onStop stops the metronome, and resume and pause register any
 * subclass that implements AmbientMusicListener. Subclasses customize behaviour by overriding the
 * protected and public hooks.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.Navigation;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.android.settings.AppSettings;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.analytics.Analytics;
import com.rentania.utils.decor.DecorationProvider;
import com.rentania.utils.decor.CornerDecorations;
import com.rentania.utils.CrashLogger;

public abstract class BaseFragment extends Fragment implements TopBarOwner
{
	/**
	 * Set in onAttach by casting the context; most methods dereference it, so they need the
	 * fragment attached.
	 */
	protected FragmentLikeActivity mActivity = null;
	/**
	 * Cleared in onDetach before calling super.
	 */
	protected boolean mIsAttached;
	protected Navigation mNavigation;
	protected Unbinder mUnbinder;
	/** True if the fragment was created without saved state. */
	protected boolean mFirstStart;

	/**
	 * The tag is the fully qualified class name, so all instances of one class share it;
	 * onDestroyView compares it with the activity's deep link fragment.
	 */
	public static String getFragmentTag(Class<? extends BaseFragment> clazz) {
		return clazz.getName();
	}
	
	public abstract String getFragmentName();

	protected boolean isViewNotExist() {
		return getView() == null;
	}

	protected AppSettings getAppSettings() {
		return mActivity.getAppSettings();
	}

	@Deprecated
	protected int getLayoutId() {
		return -1;
	}
	
	/**
	 * By default inflates getLayoutId() without attaching to the container; override to build the
	 * view another way.
	 */
	protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Nullable
	protected TopBarFragment getTopBar()
	{
		return mActivity.getTopBarFragment();
	}

	@Override
	public boolean topBarAlwaysOnTop() {
		return true;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host is not a FragmentLikeActivity.
		mActivity = (FragmentLikeActivity) context;
		mNavigation = mActivity.getNavigation();
		mIsAttached = true;

		DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
		WindowManager wm = mActivity.getWindowManager();
		// Fills the resources' own DisplayMetrics object with the current default display's
		// metrics.
		wm.getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is tracked only on fresh creation, so recreation from saved state is not
		// counted again; an empty name skips tracking.
		if(savedInstanceState == null) {
			final String fragmentName = getFragmentName();
			//noinspection ConstantConditions
			if(!fragmentName.isEmpty()) {
				Analytics.getInstance().trackScreen(fragmentName);
			}
		}
		mFirstStart = (savedInstanceState == null);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		CrashLogger.log("FragmentCreateView", getFragmentName());
		View result = getContentView(inflater, container);
		// The Unbinder is kept so onDestroyView can release the bindings.
		mUnbinder = ButterKnife.bind(this, result);
		return result;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if(mUnbinder != null) {
			//noinspection ConstantConditions
			mUnbinder.unbind();
		}
		
		// A view rebuilt later, as when returning from the back stack without a new onCreate, sees
		// false.
		mFirstStart = false;

		if (needGlobalCornerDecorations()) {
			ImageView cornerDecorLeft = (ImageView) getLifecycleActivity().findViewById(R.id.global_corner_decor_left);
			ImageView cornerDecorRight = (ImageView) getLifecycleActivity().findViewById(R.id.global_corner_decor_right);

			if(cornerDecorLeft != null && cornerDecorRight != null) {
				// Only fades to transparent; onViewCreated makes them visible and fades them back
				// to 1.
				cornerDecorLeft.animate().alpha(0);
				cornerDecorRight.animate().alpha(0);
			}
		}

		// Clears the activity's deep link record once the screen it opened loses its view.
		if(mActivity.isOpenedFromDeepLink(getFragmentTag())) {
			mActivity.resetDeepLinkFragment();
		}
	}

	@Override
	public void onDetach() {
		mIsAttached = false;
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this instanceof AmbientMusicListener) {
			SoundManager.getInstance().removeAmbientMusicListener((AmbientMusicListener) this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this instanceof AmbientMusicListener) {
			// Added here and removed in onPause, so only a resumed fragment receives ambient music
			// callbacks.
			SoundManager.getInstance().addAmbientMusicListener(1, (AmbientMusicListener) this);
		}
	}

	public boolean onHardwareBackPressed() {
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen refreshes the top bar again.
		updateTopBar();
	}

	@Override
	public void onStop() {
		super.onStop();
		mActivity.stopMetronome();
	}

	protected void setVipVisibility(boolean isVisible) {
		mActivity.showAndAnimateVipStatusCrown(isVisible);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if(needGlobalCornerDecorations()) {
			ImageView cornerDecorLeft = (ImageView) getLifecycleActivity().findViewById(R.id.global_corner_decor_left);
			ImageView cornerDecorRight = (ImageView) getLifecycleActivity().findViewById(R.id.global_corner_decor_right);

			CornerDecorations cornerDecorations = DecorationProvider.getCornerDecorations();
			// Decorations are shown only when both views exist and the provider returns
			// decorations; otherwise the subclass hook is not called.
			if(cornerDecorLeft != null && cornerDecorRight != null && cornerDecorations != null) {
				cornerDecorLeft.setVisibility(View.VISIBLE);
				cornerDecorRight.setVisibility(View.VISIBLE);
				cornerDecorLeft.animate().alpha(1f);
				cornerDecorRight.animate().alpha(1f);
				initGlobalCornerDecorations(cornerDecorations, cornerDecorLeft, cornerDecorRight);
			}
		}

		// Runs on every view creation, whether or not decorations are used.
		setBackground();
	}

	protected void setBackground() {
		mActivity.setBackgroundResource(getBackgroundResource(), isFitXYBackground());
	}

	protected int getBackgroundResource() {
		return R.drawable.main_bg;
	}

	protected boolean isFitXYBackground() {
		return true;
	}

	protected void updateTopBar()
	{
		TopBarFragment topBar = getTopBar();
		// Skips when there is no top bar or its view has not been created yet.
		if(topBar != null && !topBar.isViewNotExist()) {
			updateTopBar(topBar);
		}
	}

	public String getFragmentTag() {
		return getFragmentTag(getClass());
	}

	protected void updateTopBar(TopBarFragment topBar) {
		topBar.updateTopBar();
		// Nested fragments only refresh the bar; showing and resetting it is left to the top-level
		// fragment.
		if(!isNestedFragment()) {
			mActivity.showTopBar(this);
			topBar.setDefault();
		}
	}

	public int getBackButtonSoundId() {
		return R.raw.default_btn_open;
	}

	public boolean needGlobalCornerDecorations() {
		return false;
	}

	public void initGlobalCornerDecorations(CornerDecorations cornerDecorations,
											ImageView cornerFirst, ImageView cornerSecond) {}

	public void onPressOutsideEnabledArea(RectF contourRect) {}

	private boolean isNestedFragment() {
		return getParentFragment() != null;
	}
}
