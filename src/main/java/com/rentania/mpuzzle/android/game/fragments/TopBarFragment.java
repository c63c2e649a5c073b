/*
 * Builds and drives the game's top bar: back button, search field, Facebook avatar with an alert
 * icon, level badge with progress, energy and coin counters, a settings menu and an achievements
 * button. onCreateView looks up each view and wires its click handler. onViewCreated applies the
 * back, search and avatar state, and onStart registers for Facebook state and bus events before
 * enabling clicks. Other screens reconfigure the bar through the public show, hide and setter
 * methods. Counter refreshes come either from direct updateTopBar calls or from UpdateTopBarEvent
 * and CoinsSyncEvent posts on the app event bus, and the static update methods post such an event
 * from any thread.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.api.events.CoinsSyncEvent;
import com.rentania.mpuzzle.android.api.events.local.UpdateTopBarEvent;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.game.fragments.account.AccountFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelInfo.LevelInfoDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardStarsData;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceEditText;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.KeyboardUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.flow.InternetFlow;
import com.facebook.Profile;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class TopBarFragment extends BaseFragment implements FacebookHelper.StateListener {

    /**
     * Gate checked by the back, level, energy, coins, settings and achievements click handlers. It
     * starts false, so taps are ignored until onStart turns it on, and nothing in this class sets
     * it back to false.
     */
    private boolean mButtonsClicksEnabled = false;

    private BackButton mBackView;
    private View mTopBar;
    private ImageView mAlertIcon;
    private ImageView mAvatarIv;
    private ImageView mLevelProgress;
    private View mAvatarContainer;
    private View mLevelView;
    private TextView mLevelCount;
    private View mLevelLayer;
    private TypefaceEditText mSearchEditText;
    private View mSearchContainer;
    private View mSettingsRoot;
    private View mFbView;
    private ImageView mGlowCoinView;
    private ImageView mCoinView;
    private TextView mEnergyCountTv;
    private View mEnergyRoot;
    private ImageView mEnergyInfiniteIcon;
    private ImageView mEnergyImageView;
    private ImageView mEnergyGlowImageView;
    private TextView mCoinsCountTv;
    private View mCoinsRoot;
    /**
     * Remembered so that a value set while detached is applied by updateBackUi once the view
     * exists.
     */
    private boolean mBackVisible = true;
    private View mGameRoot;
    /**
     * A non-null listener means the search field is shown; null hides the field and clears its
     * text.
     */
    private SearchListener mSearchListener;

    /**
     * Checked only by the Facebook box click handler, independently of mButtonsClicksEnabled.
     */
    private boolean mFbViewEnabled = true;

    /**
     * Menu flags passed to TopBarMenuPopup. initSettingsUi and showSettings set all three to true,
     * and the hide methods clear them one at a time.
     */
    private boolean mShowAbout;
    private boolean mShowSupport;
    private boolean mShowStats;

    public static TopBarFragment newInstance() {
        return new TopBarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_bar;
    }

    /**
     * Empty override; the panel background is set through setBlueBackground or
     * setDefaultBackground instead.
     */
    @Override
    protected void setBackground() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout. Each init step below looks up and wires its views,
        // and the level, energy and coin counters are also first filled here from their managers.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initTopBarUi(view);
        initBackUi(view);
        initSearchUi(view);
        initFacebookUi(view);
        initEnergyUi(view);
        initCoinsUi(view);
        initStarsUi(view);
        initSettingsUi(view);
        initPlayUi(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every view exists, so back, search and avatar state set before attachment
        // takes effect now.
        updateUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Facebook listener and the counter refresh come before bus registration, and clicks
        // are enabled last, so the first tap meets fresh data.
        addFacebookListeners();
        updateTopBar();
        AppEventBus.getInstance().register(this);
        setButtonsClicksEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        removeFacebookListeners();
        // While stopped, bus events no longer reach this fragment. onStart re-reads level and
        // energy, but coins change only on a later CoinsSyncEvent or updateTopBar(true).
        AppEventBus.getInstance().unregister(this);
    }

    protected void updateUi() {
        updateBackUi();
        updateSearchUi();
        // Avatar state is read from the activity here; after that, fbStateChanged keeps it current
        // while the fragment is started.
        updateFacebookUi(mActivity.isFbLogged());
    }

    /**
     * Resets the bar to its common layout: back visible, search removed, and account, level, coins
     * and settings shown, with achievements hidden and default colours. Energy is shown only when
     * energy is not infinite.
     */
    public void setDefault(){
        setBackVisible(true);
        setSearchListener(null);
        showAccount();
        showLevel();
        if(!EnergyManager.getInstance(mActivity).getInfinity()){
            showEnergy();
        } else {
            hideEnergy();
        }
        showCoins();
        showSettings();
        hidePlayIcon();
        setDefaultBackground();
    }

    public void setButtonsClicksEnabled(Boolean enabled) {
        mButtonsClicksEnabled = enabled;
    }

    /**
     * Shared listener for the settings root. Once clicks are enabled, the click sound plays for
     * any id, but only settings_root opens the popup.
     */
    private View.OnClickListener mSettingsOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mButtonsClicksEnabled) {
                final int ID = v.getId();
                MusicManager.playClick();
                switch (ID) {
                    case R.id.settings_root:
                        showTopBarPopup();
                        break;

                }
            }
        }
    };

    private void initBackUi(View view) {
        mBackView = (BackButton) view.findViewById(R.id.back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonsClicksEnabled) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Plays the back sound chosen by the current content fragment when it is a BaseFragment, then
     * lets the activity navigate. With no content fragment the sound is skipped, but navigation
     * still happens.
     */
    private void onBackPressed() {
        Fragment fragment = mActivity.getContentFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            MusicManager.playSound(((BaseFragment) fragment).getBackButtonSoundId());
        }

        mActivity.onBackPressed();
    }

    private void updateBackUi() {
        mBackView.setVisibility(mBackVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * While detached, only the flag is stored; onViewCreated applies it through updateUi.
     */
    public void setBackVisible(boolean visible) {
        mBackVisible = visible;
        if (!mIsAttached) {
            return;
        }
        updateBackUi();
    }

    private void initSearchUi(View view) {
        mSearchContainer = view.findViewById(R.id.search_container);
        mSearchEditText = (TypefaceEditText) view.findViewById(R.id.search);
        // Pressing back while typing hides the keyboard and drops focus but keeps the typed text.
        mSearchEditText.setOnBackListener(() -> {
            KeyboardUtils.hide(mActivity);
            mSearchEditText.clearFocus();
        });
        // Only the search IME action is handled; other actions return false so default handling
        // runs. With a listener, the query is passed on and the field cleared; without one, the
        // text is kept. Either way the keyboard closes.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }

            if (mSearchListener != null) {
                final String query = mSearchEditText.getText().toString();
                mSearchListener.onSearch(query);
                mSearchEditText.getText().clear();
            }
            KeyboardUtils.hide(mActivity);
            mSearchEditText.clearFocus();
            return true;
        });
        initKeyboardAutoClose(view);
        // Runs once: it waits for the first layout with a positive width, removes itself, and if
        // the field is wider than the top_bar_search_width dimension, splits the row weight
        // between the search container and an empty helper view. Example: width 800 and max 600
        // give the search a weight of 0.75 and the helper 0.25. The min with 1.0 never applies
        // here, because this branch only runs when width exceeds maxWidth.
        mSearchEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int width = mSearchEditText.getWidth();
                        if (width <= 0) {
                            return;
                        }

                        // removeOnGlobalLayoutListener exists from API 16; older devices need the
                        // deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mSearchEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mSearchEditText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        final int maxWidth = (int) mActivity.getResources().getDimension(R.dimen.top_bar_search_width);
                        if (width > maxWidth) {
                            View v = view.findViewById(R.id.search_width_helper);
                            LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) mSearchContainer.getLayoutParams();
                            LinearLayout.LayoutParams helperParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                            float weight = Math.min((float) maxWidth / width, 1.0f);
                            searchParams.weight = weight;
                            helperParams.weight = 1.0f - weight;
                            mSearchContainer.setLayoutParams(searchParams);
                            v.setLayoutParams(helperParams);
                        }
                    }
                });
    }

    /**
     * Hiding happens even when detached, but showing waits for attachment. A listener set earlier
     * is shown later through updateUi in onViewCreated.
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

    private void showSearch() {
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    private void hideSearch() {
        // INVISIBLE rather than GONE keeps the container's space in the row, and the old query is
        // cleared.
        mSearchContainer.setVisibility(View.INVISIBLE);
        mSearchEditText.getText().clear();
    }

    /**
     * Also reapplies back and avatar state through updateUi, which touches the views directly, so
     * it expects onCreateView to have run.
     */
    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
        updateUi();
    }

    public interface SearchListener {
        void onSearch(String query);
    }

    private void initFacebookUi(View view) {
        mFbView = view.findViewById(R.id.facebook_root);
        // Opens the account screen on its notifications tab; this click is gated only by
        // mFbViewEnabled.
        mFbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFbViewEnabled) {
                    MusicManager.playClick();
                    mNavigation.moveAccount(AccountFragment.TabAccount.NOTIFICATIONS);
                }
            }
        });
        mAvatarIv = (ImageView) view.findViewById(R.id.facebook_avatar);
        mAlertIcon = (ImageView) view.findViewById(R.id.alert_icon);
        mAvatarContainer = view.findViewById(R.id.facebook_avatar_container);
    }

    public void showAccount(){
        mFbView.setEnabled(true);
        mFbView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the box's space in the row, unlike hideLevel or hideCoins, which use GONE.
     */
    public void hideAccount(){
        mFbView.setVisibility(View.INVISIBLE);
    }

    /**
     *  @param enabled if {@code true} User can press on facebook box, {@code false} otherwise
     */
    public void setAccountViewEnabled(boolean enabled) {
        mFbViewEnabled = enabled;
    }


    /**
     * Reached through the listener added in onStart and removed in onStop. A change while stopped
     * is applied only when updateUi runs again.
     */
    @Override
    public void fbStateChanged(boolean isLogged) {
        updateFacebookUi(isLogged);
    }

    private void addFacebookListeners() {
        mActivity.addFbStateListener(this);
    }

    private void removeFacebookListeners() {
        mActivity.removeFbStateListener(this);
    }

    /**
     * When logged in, the container is shown and the avatar is loaded from the Graph API picture
     * URL for the current profile id, with a default drawable while it loads. If there is no
     * current profile, the previous image stays. When logged out, the container becomes GONE.
     */
    private void updateFacebookUi(boolean isLogged) {
        if (isLogged) {
            mAvatarContainer.setVisibility(View.VISIBLE);
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                String url = "https://graph.facebook.com/" + profile.getId() + "/picture";
                Picasso.get().load(url).placeholder(R.drawable.top_bar_fb_avatar_default).into(mAvatarIv);
            }
        } else {
            mAvatarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The null guard lets callers set the alert before the view exists; the call is then dropped,
     * not stored.
     */
    public void updateNotificationUi(boolean isAlert) {
        if (mAlertIcon == null) {
            return;
        }
        mAlertIcon.setVisibility(isAlert ? View.VISIBLE : View.INVISIBLE);
    }

    private void initStarsUi(View view) {
        mLevelProgress = (ImageView) view.findViewById(R.id.star_progress);
        mLevelLayer = view.findViewById(R.id.stars_root);
        mLevelCount = (TextView) view.findViewById(R.id.stars_count);
        // Opens the level info dialog with zero progress, zero stars and no card data.
        mLevelLayer.setOnClickListener(v -> {
            if (mButtonsClicksEnabled) {
                showLevelInfoDialog(0F, 0, null);
            }
        });
        // Level and progress are first filled here; later refreshes go through updateLevelCount.
        LevelManager manager = LevelManager.getInstance();
        setLevel(String.valueOf(manager.getLevel()));
        setLevelProgress(manager.getProgress());
        mLevelView = view.findViewById(R.id.star_glow);
    }

    public void setLevel(String text) {
        mLevelCount.setText(text);
    }

    /**
     * Posted to the view's queue so the level is set on the UI thread after layout. ClipDrawable
     * levels run from 0 to 10000, and progress, read as a percentage, maps into 1500 to 9000:
     * progress 0 gives 1500, 50 gives 5250 and 100 gives 9000.
     */
    public void setLevelProgress(float progress) {
        final ClipDrawable progressDraw = (ClipDrawable) mLevelProgress.getDrawable();
        mLevelProgress.post(new Runnable() {
            @Override
            public void run() {
                //set progress from 15% to 90%
                int p = (int) Math.floor((15.0f + (0.75) * progress) * 100);
                progressDraw.setLevel(p);
            }
        });
    }

    public View getLevelView() {
        return mLevelView;
    }

    /**
     * Anchors the dialog under the level badge through getLevelViewXY, so the badge must already
     * be laid out for the position to mean anything.
     */
    public void showLevelInfoDialog(float progress, final int stars, CardStarsData data) {
        Bundle params = LevelInfoDialogFragment.createBundle(progress, getLevelViewXY(), stars, LevelInfoDialogFragment.Mode.NORMAL, data);
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(LevelInfoDialogFragment.class);
        builder.setBundle(params);
        mActivity.moveDialog(builder.build());
    }

    /**
     * Returns the bottom centre of the level badge in screen coordinates. A badge at (100, 20)
     * that is 80 wide and 40 high gives (140, 60).
     */
    public Point getLevelViewXY() {
        int[] xy = new int[2];
        mLevelLayer.getLocationOnScreen(xy);
        int x = xy[0] + mLevelLayer.getWidth() / 2;
        int y = xy[1] + mLevelLayer.getHeight();
        return new Point(x, y);
    }

    @Override
    public void updateTopBar() {
        updateTopBar(false);
    }

    /**
     * Level and energy are always re-read. Coins are re-read only on request, since coin values
     * also arrive through handleCoinsSync.
     */
    public void updateTopBar(boolean needCoinsUpdate) {
        updateLevelCount();
        updateEnergyCount();
        if (needCoinsUpdate) {
            updateCoinsCount();
        }
    }

    public void showLevel() {
        mLevelLayer.setVisibility(View.VISIBLE);
    }

    public void hideLevel() {
        mLevelLayer.setVisibility(View.GONE);
    }

    public void startLevelGlowAnimation(int delay) {
        startGlowAnimation(delay, mLevelView);
    }

    public void startCoinGlowAnimation(int delay) {
        startGlowAnimation(delay, mGlowCoinView);
    }

    /**
     * The null guard covers calls made before the views exist. After the delay, the view becomes
     * visible as fade_out starts; when that ends, fade_in starts and the view is set INVISIBLE.
     */
    private void startGlowAnimation(int delay, final View animationView) {
        if (animationView == null) {
            return;
        }

        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation anim_out = AnimationUtils.loadAnimation(animationView.getContext(), R.anim.fade_out);
                anim_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Animation anim_in = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
                        animationView.startAnimation(anim_in);
                        animationView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animationView.startAnimation(anim_out);
            }
        }, delay);
    }

    private void initEnergyUi(View view) {
        mEnergyCountTv = (TextView) view.findViewById(R.id.energy_count);
        mEnergyRoot = view.findViewById(R.id.energy_root);
        mEnergyInfiniteIcon = (ImageView) view.findViewById(R.id.infinite_energy_icon);
        mEnergyImageView = (ImageView) view.findViewById(R.id.energy);
        mEnergyGlowImageView = (ImageView) view.findViewById(R.id.energy_glow);
        // Buying energy goes through InternetFlow with the navigation's buy-energy screen as its
        // action, and the click sound plays right away whatever the flow does.
        mEnergyRoot.setOnClickListener(v -> {
            if (mButtonsClicksEnabled) {
                new InternetFlow(mActivity).run(mNavigation::showBuyEnergy);
                MusicManager.playClick();
            }
        });
        updateEnergyCount();
    }

    public void showEnergy() {
        mEnergyRoot.setVisibility(View.VISIBLE);
    }

    public void hideEnergy() {
        mEnergyRoot.setVisibility(View.GONE);
    }

    private void initCoinsUi(View view) {
        mCoinsRoot = view.findViewById(R.id.coins_root);
        mCoinsCountTv = (TextView) view.findViewById(R.id.coins_count);
        mGlowCoinView = (ImageView) view.findViewById(R.id.coin_glow);
        mCoinView = (ImageView) view.findViewById(R.id.coin);
        // Same pattern as energy: InternetFlow wraps the buy-coins screen, and the sound plays
        // immediately.
        mCoinsRoot.setOnClickListener(v -> {
            if (mButtonsClicksEnabled) {
                new InternetFlow(mActivity).run(mNavigation::showBuyCoins);
                MusicManager.playClick();
            }
        });
        updateCoinsCount();
    }

    /**
     * With infinite energy, the number is swapped for the infinity icon and left untouched.
     * Otherwise the number is shown and refreshed from the manager.
     */
    private void updateEnergyCount() {
        EnergyManager energyManager = EnergyManager.getInstance(mActivity);
        if(EnergyManager.getInstance(mActivity).getInfinity()){
            mEnergyInfiniteIcon.setVisibility(View.VISIBLE);
            mEnergyCountTv.setVisibility(View.GONE);
        } else {
            mEnergyInfiniteIcon.setVisibility(View.GONE);
            mEnergyCountTv.setVisibility(View.VISIBLE);
            setEnergyCount(energyManager.getEnergyCount());
        }
    }

    private void updateCoinsCount() {
        setCoinsCount(CoinsManager.getInstance().getCoinsCount());
    }

    private void updateLevelCount() {
        LevelManager m = LevelManager.getInstance();
        int levelCount = m.getLevel();
        float levelProgress = m.getProgress();
        setLevel(String.valueOf(levelCount));
        setLevelProgress(levelProgress);
    }

    /**
     * Bus handler, active only between onStart and onStop. It writes the synced coin count
     * straight to the label without asking CoinsManager.
     */
    @Subscribe
    public void handleCoinsSync(CoinsSyncEvent event) {
        setCoinsCount(event.getData());
    }

    public void setCoinsCount(int count) {
        String coinsCount = String.valueOf(count);
        mCoinsCountTv.setText(coinsCount);
    }

    protected void setEnergyCount(long count) {
        mEnergyCountTv.setText(String.valueOf(count));
    }

    public ImageView getCoinGlowView() {
        return mGlowCoinView;
    }

    public ImageView getCoinView() {
        return mCoinView;
    }

    public ImageView getEnergyImageView() {
        return mEnergyImageView;
    }

    public ImageView getEnergyGlowImageView() {
        return mEnergyGlowImageView;
    }

    public void showCoins() {
        mCoinsRoot.setVisibility(View.VISIBLE);
    }

    public void hideCoins() {
        mCoinsRoot.setVisibility(View.GONE);
    }

    /**
     * All menu entries start enabled. showSettings re-enables all three, so screens must call the
     * hide methods after it.
     */
    private void initSettingsUi(View view) {
        mSettingsRoot = view.findViewById(R.id.settings_root);
        mSettingsRoot.setOnClickListener(mSettingsOnClickListener);
        mShowAbout = true;
        mShowSupport = true;
        mShowStats = true;
    }

    /**
     * Stats alone does not open the popup: with both support and about hidden, nothing opens even
     * if stats is still on. The child fragment manager ties the popup to this fragment.
     */
    private void showTopBarPopup() {
        if(!mShowSupport && !mShowAbout) {
            return;
        }

        Bundle bundle = TopBarMenuPopup.createBundle(mShowAbout, mShowSupport, mShowStats);
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(TopBarMenuPopup.class);
        builder.setBundle(bundle);
        builder.setFragmentManager(getChildFragmentManager());
        mActivity.moveDialog(builder.build());
    }

    public void showSettings() {
        mSettingsRoot.setVisibility(View.VISIBLE);
        mShowAbout = true;
        mShowSupport = true;
        mShowStats = true;
    }

    /**
     * Only hides the icon; the menu flags keep their values.
     */
    public void hideSettings() {
        mSettingsRoot.setVisibility(View.GONE);
    }

    public void hideSettingsSupportButtons(){
        mShowSupport = false;
        mShowAbout = false;
    }

    public void hideSupportButton(){
        mShowSupport = false;
    }

    public void hideAboutButton(){
        mShowAbout = false;
    }

    public void hideStatsButton() {
        mShowStats = false;
    }

    /**
     * If the achievement manager is connected, achievements are shown; a SecurityException is
     * logged and falls back to a fresh login. If it is not connected, login starts directly. The
     * click sound plays after either path.
     */
    private void initPlayUi(View view) {
        mGameRoot = view.findViewById(R.id.game_root);
        mGameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonsClicksEnabled) {
                    if (mActivity.isAchieveManagerConnected()) {
                        try{
                            mActivity.showAchievements();
                        } catch (SecurityException exc) {
                            FabricUtils.logException(exc);
                            mActivity.loginForAchievements(true);
                        }

                    } else {
                        mActivity.loginForAchievements(true);
                    }
                    MusicManager.playClick();
                }
            }
        });
    }

    public void hidePlayIcon(){
        mGameRoot.setVisibility(View.GONE);
    }

    /**
     * The icon is shown only when GlobalConstants.DEVICE equals "android"; any other value keeps
     * it hidden.
     */
    public void showPlayIcon(){
        if (GlobalConstants.DEVICE.equals("android")) {
            mGameRoot.setVisibility(View.VISIBLE);
        } else {
            mGameRoot.setVisibility(View.GONE);
        }
    }

    private void initTopBarUi(View view) {
        mTopBar = view.findViewById(R.id.top_bar);
    }

    /**
     * Switches the panel background and the back and search text colours. setDefaultBackground
     * restores the shop variants and is the one setDefault uses.
     */
    public void setBlueBackground(){
        mTopBar.setBackgroundResource(R.drawable.top_panel_bg);
        mBackView.setColor(R.color.top_bar_text_blue);
        mSearchEditText.setHintTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.top_bar_text_blue));
        mSearchEditText.setTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.top_bar_text_blue));
    }

    public void setDefaultBackground(){
        mTopBar.setBackgroundResource(R.drawable.top_panel_bg_shop);
        mBackView.setColor(R.color.top_bar_text);
        mSearchEditText.setTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.shop_search_color));
        mSearchEditText.setHintTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.shop_hint_color));
        
    }

    public static void update() {
        update(false);
    }

    /**
     * Callable from any thread, because the post itself runs on the main looper. Only top bars
     * registered at that moment, between onStart and onStop, receive the event.
     */
    public static void update(boolean needCoinsUpdate) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UpdateTopBarEvent event = new UpdateTopBarEvent(needCoinsUpdate);
            AppEventBus.getInstance().post(event);
        });
    }

    @Subscribe
    public void handleEvent(UpdateTopBarEvent event) {
        updateTopBar(event.isNeedCoinsUpdate());
    }

    /**
     * Walks the view tree and gives every view except an EditText a touch listener that hides the
     * keyboard and clears search focus, replacing any touch listener the view already had. The
     * listener returns whether the search field had focus, so the first touch outside a focused
     * field is consumed and later touches pass through.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initKeyboardAutoClose(View view) {
        if(!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                boolean bol = mSearchEditText.hasFocus();
                // The InputMethodManager is fetched only to check that it exists; the hiding
                // itself goes through KeyboardUtils.
                final InputMethodManager im = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    KeyboardUtils.hide(mActivity);
                    mSearchEditText.clearFocus();
                }
                return bol;
            });
        }
        // Recursion reaches every descendant of each group. An EditText gets no listener, so
        // tapping it still gives it focus.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                initKeyboardAutoClose(innerView);
            }
        }
    }
}
