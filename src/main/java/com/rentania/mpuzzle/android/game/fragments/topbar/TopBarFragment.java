/*
 * Runs the game's top bar: coin balance, level number with a progress clip, back button, search
 * field, settings popup, and the missions, notifications and bonus buttons with their attention
 * badges. The injected presenter is created in onCreate, attached in onViewCreated and detached in
 * onDestroyView, and it calls back through the TopBarView methods to set counts and visibilities.
 * Views come from two places: findViewById in the init methods run from onCreateView and
 * onViewCreated, and the @BindView fields filled by the binding class. The fragment is on the app
 * event bus only between onStart and onStop, so coin syncs, update requests posted by the static
 * update methods and ad-loaded events reach it only while started. mSearchListener decides whether
 * the search box is shown, and mBackVisible holds the back button state until the view can take
 * it.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.di.AppComponentProvider;
import app.core.di.modules.FeatureModule;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.activities.navigation.NavigationRequest;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.android.eventbus.events.CoinsSyncEvent;
import com.rentania.mpuzzle.android.eventbus.events.MissionsTutorialShownEvent;
import com.rentania.mpuzzle.android.eventbus.events.topbar.TopBarUpdateEvent;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.EditTextBackHandler;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.confirm.ActionGuard;
import com.rentania.utils.display.DeviceUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventRewardedAdLoaded;
import com.rentania.utils.KeyboardUtils;
import com.rentania.utils.StringUtils;
import com.rentania.utils.ViewUtils3;

public class TopBarFragment extends BaseFragment implements TopBarView {

	private ImageView mCoinView;
	private ImageView mGlowCoinView;
	private View mCoinsRoot;
	private TextView mCoinsCountTv;
	private TextView mLevelCount;
	private BackButton mBackView;
	private ImageView mLevelProgress;
	private View mLevelView;
	private View mLevelLayer;
	private EditTextBackHandler mSearchEditText;
	private View mSearchContainer;
	private SearchListener mSearchListener;
	private TopBarAnimationHelper mTopBarAnimationHelper;
	private View mTopBar;

	@BindView(R.id.missions)
	FrameLayout mMissions;

	@BindView(R.id.completed_missions_attention)
	ImageView mCompletedMissionsAttention;

	@BindView(R.id.notifications)
	FrameLayout mNotifications;

	@BindView(R.id.unread_notifications_attention)
	ImageView mUnreadNotificationsAttention;

	@BindView(R.id.cross_bonus)
	FrameLayout mRenraLor;

	@BindView(R.id.collected_bonus_attention)
	ImageView mCollectedRenraLorAttention;

	@BindView(R.id.topbar_collection_name)
	ViewGroup mPackagesCollectionNameContainer;

	@BindView(R.id.collection_name)
	TextView mPackagesCollectionName;

	@BindView(R.id.decor_left)
	ImageView mCollectionNameDecorLeft;

	@BindView(R.id.decor_right)
	ImageView mCollectionNameDecorRight;

	@BindView(R.id.settings_root)
	LinearLayout mSettingsRoot;

	@Inject
	TopBarPresenter mPresenter;

	/**
	 * Any view using this listener gets the click sound, but only the settings root opens the menu
	 * popup.
	 */
	private View.OnClickListener mSettingsOnClickListener = view -> {
		int id = view.getId();

		SoundManager.getInstance().playClickSound();

		if (id == R.id.settings_root) {
			TopBarFragment.this.showTopBarPopup();
		}
	};
	/**
	 * Desired back button visibility. It is stored even while the fragment is not attached and
	 * applied later by updateBackUi.
	 */
	private boolean mBackVisible = true;

	/**
	 * A null result for non-VIP clears any earlier tint on the decor images. VIP applies the VIP
	 * title color with SRC_ATOP.
	 */
	private ColorFilter getCollectionNameDecorColorFilter(boolean vip) {
		return vip ? new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
				R.color.completed_package_folder_items_title_vip), PorterDuff.Mode.SRC_ATOP) : null;
	}

	/**
	 * The presenter decides the missions visibility; this fragment does not set it directly here.
	 */
	private void hideMissions() {
		mPresenter.hideMissions();
	}

	private void hidePackagesCollectionTitle() { mPackagesCollectionNameContainer.setVisibility(View.GONE); }

	private void initBackUi(View view) {
		mBackView = view.findViewById(R.id.back);
		mBackView.setOnClickListener(v -> onBackPressed());
	}

	/**
	 * Must run after mPresenter.attachView, because it asks the presenter to refresh coin state
	 * before wiring the views.
	 */
	private void initCoinsUi(View view) {
		mCoinsRoot = view.findViewById(R.id.coins_root);
		mCoinsCountTv = view.findViewById(R.id.coins_count);
		mGlowCoinView = view.findViewById(R.id.coin_glow);
		mCoinView = view.findViewById(R.id.coin);
		mPresenter.updateCoinsState();

		mCoinsRoot.setOnClickListener(v -> {
			// The coin tap goes through ActionGuard with the navigation object. The click sound
			// call sits outside the lambda, so it runs after run() returns.
			new ActionGuard(mNavigation).run(() -> TopBarFragment.this.mPresenter.onCoinsClick());
			SoundManager.getInstance().playClickSound();
		});

		// Fills the counter straight from CoinsManager's balance, so it is not blank before any
		// CoinsSyncEvent arrives.
		updateCoinsCount();
	}

	// Hides the keyboard and drops the search focus when any view outside an EditText is touched
	@SuppressLint("ClickableViewAccessibility")
	private void initKeyboardAutoClose(View view) {
		// Every view except EditTexts gets this listener, ViewGroups included. It returns whether
		// search had focus before the touch, so that first touch is consumed and only dismisses
		// the keyboard, while later touches pass through.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener((v, event) -> {
				boolean isFocused = mSearchEditText.hasFocus();
				// The keyboard is hidden and focus cleared only when a context and the input
				// method service are both available.
				if (getContext() != null) {
					InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					if (keyboard != null) {
						KeyboardUtils.hideKeyboard(mActivity);
						mSearchEditText.clearFocus();
					}
				}
				return isFocused;
			});
		}
		// Recurses into all children so the whole view tree under the top bar gets the listener.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				initKeyboardAutoClose(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * mSearchEditText is assigned before initKeyboardAutoClose, whose touch listeners read it.
	 */
	private void initSearchUi(View view) {
		mSearchContainer = view.findViewById(R.id.search_container);
		mSearchEditText = view.findViewById(R.id.search);
		// The back key while typing closes the keyboard and drops focus instead of passing back
		// navigation on.
		mSearchEditText.setOnBackListener(() -> {
			KeyboardUtils.hideKeyboard(mActivity);
			mSearchEditText.clearFocus();
		});
		mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
			// On the IME search action the text goes to the listener and the field is emptied. The
			// keyboard is hidden even with no listener. Returning true consumes the action; other
			// actions return false for default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (mSearchListener != null && mSearchEditText.getText() != null) {
					String searchValue = mSearchEditText.getText().toString();
					mSearchListener.onSearch(searchValue);
					mSearchEditText.getText().clear();
				}
				KeyboardUtils.hideKeyboard(mActivity);
				mSearchEditText.clearFocus();
				return true;
			}
			return false;
		});
		initKeyboardAutoClose(view);
	}

	private void initSettingsUi() {
		mSettingsRoot.setOnClickListener(mSettingsOnClickListener);
	}

	private void initStarsUi(View view) {
		mLevelProgress = view.findViewById(R.id.star_progress);
		mLevelLayer = view.findViewById(R.id.stars_root);
		mLevelCount = view.findViewById(R.id.stars_count);
		// Tapping the level area opens the level info dialog through navigation.
		mLevelLayer.setOnClickListener(v -> TopBarFragment.this.showLevelInfoDialog());
		mLevelView = view.findViewById(R.id.star_glow);
	}

	private void initTopBarUi(View view) {
		mTopBar = view.findViewById(R.id.top_bar);
	}

	/**
	 * Plays the back sound of the current content fragment when it is a BaseFragment, then hands
	 * the press to the activity.
	 */
	private void onBackPressed() {
		Fragment contentFragment = mActivity.getContentFragment();
		if (contentFragment instanceof BaseFragment) {
			SoundManager.getInstance().playSound(((BaseFragment) contentFragment).getBackButtonSoundId());
		}
		mActivity.onBackPressed();
	}

	/**
	 * Showing a badge starts its attention animation and hiding it stops it, so no animation keeps
	 * running on a gone view.
	 */
	private void setAttentionVisibility(ImageView attention, boolean visible) {
		if (visible) {
			attention.setVisibility(View.VISIBLE);
			mTopBarAnimationHelper.startAttentionAnimation(attention);
		} else {
			attention.setVisibility(View.GONE);
			mTopBarAnimationHelper.stopAttentionAnimation(attention);
		}
	}

	private void setDefaultBackground() {
		mTopBar.setBackgroundResource(R.drawable.top_panel_bg_shop);
		mBackView.setColor(R.color.top_bar_text);
		mSearchEditText.setTextColor(ContextCompat.getColor(
				mSearchEditText.getContext(),
				R.color.shop_search_color));
		mSearchEditText.setHintTextColor(ContextCompat.getColor(
				mSearchEditText.getContext(),
				R.color.shop_hint_color));
	}

	private void setLevelProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
		// The drawable is fetched now but its level is set in a post, on a later pass of the UI
		// loop.
		ClipDrawable drawable = (ClipDrawable) mLevelProgress.getDrawable();
		// Maps the progress onto the clip drawable level
		mLevelProgress.post(() -> {
			// On ClipDrawable's 0 to 10000 level scale: progress 0.5 gives floor(4500) = 4500, and
			// progress 1.0 gives 9000.
			int value = (int) Math.floor(9000 * progress);
			drawable.setLevel(value);
		});
	}

	private void showCoins() {
		mCoinsRoot.setVisibility(View.VISIBLE);
	}

	private void showLevel() {
		mLevelLayer.setVisibility(View.VISIBLE);
	}

	private void showLevelInfoDialog() {
		Bundle bundle = LevelInfoDialogFragment.createBundle(0);
		NavigationRequest.NavigationRequestBuilder builder = new NavigationRequest.NavigationRequestBuilder();
		builder.setFragmentClass(LevelInfoDialogFragment.class);
		builder.setArguments(bundle);
		mNavigation.navigate(builder.build());
	}

	private void showTopBarPopup() {
		NavigationRequest.NavigationRequestBuilder builder = new NavigationRequest.NavigationRequestBuilder();
		builder.setFragmentClass(TopBarMenuFragment.class);
		builder.setArguments(null);
		// The child fragment manager makes the menu a child of this fragment rather than of the
		// activity.
		builder.setFragmentManager(getChildFragmentManager());
		mNavigation.navigate(builder.build());
	}

	/**
	 * After the delay, fade_out plays with the view visible. When it ends, fade_in starts and the
	 * view is set INVISIBLE. A null view, for example before the init methods ran, does nothing.
	 */
	private void startGlowAnimation(int delay, final View view) {
		if (view == null) {
			return;
		}

		view.postDelayed(() -> {
			Animation fadeOut = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					view.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation animationFadeIn = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
					view.startAnimation(animationFadeIn);
					view.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			view.startAnimation(fadeOut);
		}, delay);
	}

	/**
	 * Posts an update without re-reading the coin balance.
	 */
	public static void update() {
		update(false);
	}

	public static TopBarFragment newInstance() {
		return new TopBarFragment();
	}

	private void updateBackUi() {
		// Null check covers calls from setBackVisible or updateUi before initBackUi has run.
		if (mBackView != null) {
			mBackView.setVisibility(mBackVisible ? View.VISIBLE : View.GONE);
		}
	}

	private void updateCoinsCount() {
		CoinsManager coinsManager = CoinsManager.getInstance();
		int balance = coinsManager.getBalance();
		setCoinsCount(balance);
	}

	/**
	 * A null listener hides the box and clears its text even while detached; showing it requires
	 * the fragment to be attached.
	 */
	private void updateSearchUi() {
		if (mSearchListener == null) {
			hideSearch();
			return;
		}
		if (!mIsAttached) {
			return;
		}
		showSearch();
	}

	public void checkRenraLorActive() {
		mPresenter.checkRenraLorActive();
	}

	public void checkMissions() {
		mPresenter.checkMissions();
	}

	public ImageView getCoinGlowView() {
		return mGlowCoinView;
	}

	public ImageView getCoinView() {
		return mCoinView;
	}

	public View getLevelView() {
		return mLevelView;
	}

	/**
	 * Returns the horizontal center and bottom edge of the level area. For a view at (100, 20) of
	 * size 80×40 this gives (140, 60).
	 */
	public Point getLevelViewXY() {
		int[] xy = ViewUtils3.getViewLocation(mLevelLayer);
		int x = xy[0] + mLevelLayer.getWidth() / 2;
		int y = xy[1] + mLevelLayer.getHeight();
		return new Point(x, y);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_top_bar;
	}

	@Override
	protected void setBackground() {

	}

	@Override
	public String getFragmentName() {
		return "TopBarFragment";
	}

	/**
	 * Replaces the displayed count with the synced value without reading CoinsManager.
	 */
	@Subscribe
	public void handleCoinsSync(CoinsSyncEvent event) {
		setCoinsCount(event.getCoins());
	}

	/**
	 * Reached through the static update methods, which post this event on the main looper.
	 */
	@Subscribe
	public void handleEvent(TopBarUpdateEvent event) { updateTopBar(event.isUpdateCoins()); }

	@Subscribe
	public void handleRewardedAdLoaded(EventRewardedAdLoaded event) {
		mPresenter.updateCoinsState();
	}

	public void hideCoins() {
		mCoinsRoot.setVisibility(View.GONE);
	}

	public void hideRenraLor() {
		mPresenter.hideRenraLor();
	}

	public void hideLevel() {
		mLevelLayer.setVisibility(View.GONE);
	}

	public void hideNotifications() {
		mPresenter.hideNotifications();
	}

	/**
	 * INVISIBLE keeps the search area's layout space. Both steps are null-safe, so this works
	 * before the views are found.
	 */
	public void hideSearch() {
		if (mSearchContainer != null) {
			mSearchContainer.setVisibility(View.INVISIBLE);
		}

		if (mSearchEditText != null && mSearchEditText.getText() != null) {
			mSearchEditText.getText().clear();
		}
	}

	public void hideSettings() {
		mSettingsRoot.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tablet flag goes into the feature module. Injection fills mPresenter here, before
		// any view callback uses it.
		boolean isTablet = !DeviceUtils.isPhone();
		AppComponentProvider.getInstance().getAppComponent().plus(new FeatureModule(isTablet)).inject(this);
		mTopBarAnimationHelper = new TopBarAnimationHelper();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Setup runs only if the base class returned a view. initSearchUi walks the tree as it
		// stands at this point to add keyboard auto-close listeners.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			initTopBarUi(view);
			initBackUi(view);
			initSearchUi(view);
			initStarsUi(view);
			initSettingsUi();
		}
		return view;
	}

	@OnClick(R.id.cross_bonus)
	void onRenraLorClick() {
		SoundManager.getInstance().playClickSound();
		mPresenter.onRenraLorClick();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is detached before the animation helper is released, so presenter
		// callbacks stop before badge animations are torn down.
		mPresenter.detachView();
		mTopBarAnimationHelper.release();
	}

	/**
	 * Reapplies back and search state and republishes the level view position.
	 */
	public void onHide() {
		updateUi();
	}

	@OnClick(R.id.missions)
	void onMissionsClick() {
		SoundManager.getInstance().playClickSound();
		mPresenter.onMissionsClick();
	}

	@Subscribe
	public void onMissionsTutorialShown(MissionsTutorialShownEvent event) {
		checkMissions();
	}

	@OnClick(R.id.notifications)
	void onNotificationsClick() {
		SoundManager.getInstance().playClickSound();
		mPresenter.onNotificationsClick();
	}

	@Override
	public void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The top bar is refreshed before registering on the bus, because update events posted
		// while stopped were not received.
		updateTopBar();
		AppEventBus.getInstance().register(this);
		// Clicks are re-enabled on every start, undoing an earlier setButtonsClicksEnabled(false).
		setButtonsClicksEnabled(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		AppEventBus.getInstance().unregister(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Attachment comes first because initCoinsUi and updateTopBar both call into the
		// presenter.
		mPresenter.attachView(this);
		initCoinsUi(view);
		updateUi();
		mPresenter.updateTopBar();
	}

	public void setBackVisible(boolean visible) {
		mBackVisible = visible;
		// While detached only the flag is stored; updateUi applies it later.
		if (!mIsAttached) {
			return;
		}
		updateBackUi();
	}

	public void setBlueBackground() {
		mTopBar.setBackgroundResource(R.drawable.top_panel_bg);
		mBackView.setColor(R.color.top_bar_text_blue);
		mSearchEditText.setHintTextColor(ContextCompat.getColor(
				mSearchEditText.getContext(),
				R.color.top_bar_text_blue));
		mSearchEditText.setTextColor(ContextCompat.getColor(
				mSearchEditText.getContext(),
				R.color.top_bar_text_blue));
	}

	/**
	 * Only the back, level, coins and settings views are affected; the missions, notifications and
	 * bonus buttons stay clickable.
	 */
	public void setButtonsClicksEnabled(Boolean enable) {
		mBackView.setClickable(enable);
		mLevelLayer.setClickable(enable);
		mCoinsRoot.setClickable(enable);
		mSettingsRoot.setClickable(enable);
	}

	public void setCoinsCount(int coinsCount) {
		String coins = String.valueOf(coinsCount);
		mCoinsCountTv.setText(coins);
	}

	/**
	 * Enabled state, unlike the clickable state set in setButtonsClicksEnabled.
	 */
	public void setCoinsEnabled(boolean enabled) {
		mCoinsRoot.setEnabled(enabled);
	}

	@Override
	public void setCollectedRenraLorAttentionVisibility(boolean visible) {
		setAttentionVisibility(mCollectedRenraLorAttention, visible);
	}

	@Override
	public void setCompletedMissionsAttentionVisibility(boolean visible) {
		setAttentionVisibility(mCompletedMissionsAttention, visible);
	}

	@Override
	public void setRenraLorVisibility(boolean visible) {
		mRenraLor.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Resets the top bar to its base layout. setSearchListener(null) triggers updateUi, which
	 * hides the search box and clears its text.
	 */
	public void setDefault() {
		setBackVisible(true);
		setSearchListener(null);
		hideNotifications();
		showLevel();
		showCoins();
		showSettings();
		setDefaultBackground();
		hideMissions();
		hideRenraLor();
		hidePackagesCollectionTitle();
	}

	public void setLevel(String level) {
		mLevelCount.setText(level);
	}

	@Override
	public void setMissionsVisibility(boolean visible) {
		mMissions.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setNotificationsVisibility(boolean visible) {
		mNotifications.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setSearchListener(SearchListener searchListener) {
		mSearchListener = searchListener;
		updateUi();
	}

	@Override
	public void setUnreadNotificationsAttentionVisibility(boolean visible) {
		setAttentionVisibility(mUnreadNotificationsAttention, visible);
	}

	public void showNotifications() {
		mPresenter.showNotifications();
	}

	/**
	 * An empty title hides the container. Otherwise the text color and both decor tints follow the
	 * vip flag, and a null filter clears the tint.
	 */
	public void showPackagesCollectionTitle(String title, boolean vip) {
		if (StringUtils.isEmpty(title)) {
			hidePackagesCollectionTitle();
		} else {
			mPackagesCollectionName.setText(title);
			mPackagesCollectionName.setTextColor(ContextCompat.getColor(getContext(), vip ? R.color.completed_package_folder_items_title_vip : R.color.completed_package_folder_items_title));
			mPackagesCollectionNameContainer.setVisibility(View.VISIBLE);
			mCollectionNameDecorLeft.setColorFilter(getCollectionNameDecorColorFilter(vip));
			mCollectionNameDecorRight.setColorFilter(getCollectionNameDecorColorFilter(vip));
		}
	}

	public void showSearch() {
		mSearchContainer.setVisibility(View.VISIBLE);
	}

	public void showSettings() {
		mSettingsRoot.setVisibility(View.VISIBLE);
	}

	public void startCoinGlowAnimation(int delay) {
		startGlowAnimation(delay, mGlowCoinView);
	}

	public void startLevelGlowAnimation(int delay) {
		startGlowAnimation(delay, mLevelView);
	}

	@Override
	public void updateLevelCount(int level, float progress) {
		setLevel(String.valueOf(level));
		setLevelProgress(progress);
	}

	@Override
	public void updateTopBar() {
		updateTopBar(false);
	}

	/**
	 * The level position is posted to the main looper so it is read on a later pass, then pushed
	 * to the activity's level position subject.
	 */
	public void updateUi() {
		updateBackUi();
		updateSearchUi();

		new Handler(Looper.getMainLooper())
				.post(() -> mActivity.getLevelViewPositionSubject().onNext(getLevelViewXY()));
	}

	/**
	 * Can be called from any thread. Building and posting the event happen on the main looper.
	 */
	public static void update(boolean updateCoins) {
		new Handler(Looper.getMainLooper())
				.post(() -> {
					TopBarUpdateEvent event = new TopBarUpdateEvent(updateCoins);
					AppEventBus.getInstance().post(event);
				});
	}

	/**
	 * The presenter refresh always runs. The coin count is re-read from CoinsManager only when
	 * updateCoins is true.
	 */
	public void updateTopBar(boolean updateCoins) {
		mPresenter.updateTopBar();
		if (updateCoins) {
			updateCoinsCount();
		}
	}

	/**
	 * Receives the search text when the IME search action fires. A registered listener is what
	 * makes the search box visible.
	 */
	public interface SearchListener {
		void onSearch(String searchString);
	}
}
