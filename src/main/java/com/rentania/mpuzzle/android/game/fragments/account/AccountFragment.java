/*
 * Runs the account screen. It shows either a Facebook login button or the logged-in profile in a
 * header, and switches between two child tab fragments, notifications and statistics, from a radio
 * group. The chosen tab and the header's vertical offset survive view recreation and saved state.
 * Child tabs report their scrolling through onChildScrollUpdated, which slides the header to
 * match. The fragment must be attached before onCreate, because the presenter is built from the
 * host MainActivity. Views, the presenter and the Facebook listener are wired in onViewCreated and
 * released in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.utils.transforms.CircleTransform;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AccountFragment extends BaseFragment implements AccountView, FacebookHelper.StateListener,
        FragmentAccountTab.IHeaderOffsetListener {

    /**
     * Each tab carries the id of its radio button. The constant's name (its toString()) doubles as
     * the tag of the tab's child fragment.
     */
    public enum TabAccount {

        NOTIFICATIONS(R.id.account_radio_btn_notification), STATISTICS(R.id.account_radio_btn_statistic);

        private int id;

        TabAccount(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private static final String FRAGMENT_NAME = "MyAccount";
    /**
     * The same key holds the tab in both the creation arguments and the saved instance state.
     */
    private static final String BUNDLE_TAB = "current_tab";
    private static final String BUNDLE_HEADER_OFFSET = "header_offset";

    @BindView(R.id.account_fb_login_container)
    protected View mLoginContainer;
    @BindView(R.id.account_fb_profile_container)
    protected View mProfileContainer;
    @BindView(R.id.account_profile_icon)
    protected ImageView mProfileIconIv;
    @BindView(R.id.account_profile_name)
    protected TextView mProfileNameTv;
    @BindView(R.id.account_radio_group)
    protected RadioGroup mTabRg;
    @BindView(R.id.account_header)
    protected View mHeaderView;
    @BindView(R.id.account_fb_login)
    protected Button mFbLogin;

    /**
     * Set in onAttach and cleared in onDetach. The cast means a host that is not a MainActivity
     * fails on attach with a ClassCastException.
     */
    protected MainActivity mActivity;

    private AccountPresenter mPresenter;
    /**
     * Header translationY kept while no view exists. It is captured in onDestroyView or restored
     * from saved state, then reapplied in onViewCreated.
     */
    private float mHeaderOffset;
    private TabAccount mCurrentTab;

    public AccountFragment() {
    }

    /**
     * The tab stored here is read only on a fresh start; a restored fragment uses its saved tab
     * instead.
     */
    public static Bundle createBundle(TabAccount tab) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_TAB, tab);
        return args;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    /**
     * onStart and onResume both disable the top bar's account view, and onPause re-enables it. The
     * account entry is therefore off only while this screen is active.
     */
    @Override
    public void onStart() {
        super.onStart();
        mActivity.getTopBarFragment().setAccountViewEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.getTopBarFragment().setAccountViewEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.getTopBarFragment().setAccountViewEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs mActivity, which onAttach has set by the time onCreate runs.
        mPresenter = new AccountPresenterImpl(
                MarketController.getInstance(),
                mActivity.getBillingSystem(), getAppSettings());
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached before updateFbUi, which may call the presenter's loadInstalledProducts at
        // once.
        mPresenter.attachView(this);

        // Draws the current login state immediately, then relies on fbStateChanged for later
        // changes.
        boolean isLogged = mActivity.isFbLogged();
        updateFbUi(isLogged);
        mActivity.addFbStateListener(this);

        // On a fresh start the tab comes from the arguments, with NOTIFICATIONS as the default. On
        // restore, both the tab and the header offset come from the saved bundle.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                mCurrentTab = (TabAccount) getArguments().getSerializable(BUNDLE_TAB);
            }
            if (mCurrentTab == null) {
                mCurrentTab = TabAccount.NOTIFICATIONS;
            }
        } else {
            mCurrentTab = (TabAccount) savedInstanceState.getSerializable(BUNDLE_TAB);
            mHeaderOffset = savedInstanceState.getFloat(BUNDLE_HEADER_OFFSET);
        }
        // The button is checked before the listener is set, so the initial selection plays no
        // click and builds no fragment.
        mTabRg.check(mCurrentTab.getId());
        // A checked id that matches neither case keeps the previous tab, but setTabFragment still
        // runs.
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            MusicManager.playClick();
            switch (checkedId) {
                case R.id.account_radio_btn_notification:
                    mCurrentTab = TabAccount.NOTIFICATIONS;
                    break;
                case R.id.account_radio_btn_statistic:
                    mCurrentTab = TabAccount.STATISTICS;
                    break;
            }
            setTabFragment();
        });

        // Waits for the first pre-draw so the header has been measured; createContentFragment
        // reads its height. The listener removes itself, so this runs only once. On restore, no
        // tab fragment is built here, so the child fragment manager's restored fragments are left
        // in place.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (savedInstanceState == null && !isViewNotExist()) {
                    setTabFragment();
                }
                return true;
            }
        });

        mHeaderView.setTranslationY(mHeaderOffset);
        // Logs out and drops cached feed puzzles only when GlobalConstants.DEBUG is set; otherwise
        // the tap does nothing.
        mProfileIconIv.setOnClickListener(v -> {
            if (GlobalConstants.DEBUG) {
                LoginManager.getInstance().logOut();
                SoDataHolder.dropCachedFeedPuzzles();
            }
        });
        // The login result comes back through the activity's Facebook state listeners, which call
        // fbStateChanged.
        mFbLogin.setOnClickListener(v -> {
            MusicManager.playClick();
            LoginManager.getInstance().logInWithReadPermissions(mActivity, FacebookHelper.PERMISSIONS);
        });
    }

    /**
     * Moves the header so its bottom edge sits at size. getBottom() ignores translation, so the
     * result is absolute rather than cumulative. Example: bottom 300 and size 120 give a
     * translation of -180, which lifts the header by 180 px. With animate set, the move runs
     * through a ViewPropertyAnimator.
     */
    @Override
    public void onChildScrollUpdated(int size, boolean animate) {
        if (isViewNotExist()) {
            return;
        }

        float transitionY = size - mHeaderView.getBottom();
        if (animate) {
            mHeaderView.animate()
                    .translationY(transitionY)
                    .start();
        } else {
            mHeaderView.setTranslationY(transitionY);
        }
    }

    /**
     * Reports 0 when there is no view, so callers never read an unbound header.
     */
    @Override
    public float getHeaderTranslationY() {
        if (isViewNotExist()) {
            return 0;
        }

        return mHeaderView.getTranslationY();
    }

    /**
     * The offset is read before super.onDestroyView(). The null check covers a header that is
     * already cleared, in which case the earlier mHeaderOffset is kept.
     */
    @Override
    public void onDestroyView() {
        mActivity.removeFbStateListener(this);
        if (mHeaderView != null) {
            mHeaderOffset = mHeaderView.getTranslationY();
        }
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(BUNDLE_TAB, mCurrentTab);
        // When there is no view, the offset captured in onDestroyView is written instead.
        if (mHeaderView != null) {
            outState.putFloat(BUNDLE_HEADER_OFFSET, mHeaderView.getTranslationY());
        } else {
            outState.putFloat(BUNDLE_HEADER_OFFSET, mHeaderOffset);
        }
    }

    @Override
    public void fbStateChanged(boolean isLogged) {
        updateFbUi(isLogged);
    }

    /**
     * When logged in, shows the profile name and loads the Graph API profile picture cropped to a
     * circle with Picasso. It then asks the presenter for installed products, so every switch to
     * the logged-in state reloads them.
     */
    private void updateFbUi(boolean isLogged) {
        if (isLogged) {
            mLoginContainer.setVisibility(View.GONE);
            mProfileContainer.setVisibility(View.VISIBLE);
            Profile profile = Profile.getCurrentProfile();
            mProfileNameTv.setText(profile.getName());
            String imageUrl = "https://graph.facebook.com/" + profile.getId()
                    + "/picture?type=large";
            Picasso.get()
                    .load(imageUrl)
                    .transform(new CircleTransform())
                    .into(mProfileIconIv);

            mPresenter.loadInstalledProducts();
        } else {
            mLoginContainer.setVisibility(View.VISIBLE);
            mProfileContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the fragment for the current tab, found by its tag, or creates one. Every other
     * attached child is detached, and the target is added if new or reattached if detached.
     * commitAllowingStateLoss lets this run after state is saved without throwing, though such a
     * change may not be restored.
     */
    private void setTabFragment() {
        BaseFragment fragment = getContentFragment();
        if (fragment == null) {
            fragment = createContentFragment();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment item : fragments) {
                if (item == null || item == fragment) {
                    continue;
                }
                if (item.isDetached()) {
                    continue;
                }
                transaction.detach(item);
            }
        }

        // The fade animations apply only to operations added after this call, so the detaches
        // above are not animated.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        if (!fragment.isAdded()) {
            transaction.add(R.id.tabs_container, fragment, mCurrentTab.toString());
        }
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes the measured header height to the new tab so its list can start below the header.
     * Before layout the height would be 0, which is why the first call waits for pre-draw.
     */
    @Nullable
    private BaseFragment createContentFragment() {
        int headerHeight = mHeaderView.getHeight();
        switch (mCurrentTab) {
            case NOTIFICATIONS:
                return FragmentAccountNotifications.newInstance(headerHeight);
            case STATISTICS:
                return FragmentAccountStatistics.newInstance(headerHeight);
        }
        return null;
    }

    private BaseFragment getContentFragment() {
        return (BaseFragment) getChildFragmentManager().findFragmentByTag(mCurrentTab.toString());
    }

    /**
     * Hides the top bar's account, settings and stats buttons while this screen is shown.
     */
    @Override
    protected void updateTopBar(@NonNull TopBarFragment topBar) {
        super.updateTopBar(topBar);

        topBar.hideAccount();
        topBar.hideSettings();
        topBar.hideStatsButton();
    }
}
