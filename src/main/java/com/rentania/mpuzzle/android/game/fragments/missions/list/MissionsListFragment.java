/*
 * Shows the missions list as a full-screen dialog that acts as the view for MissionsListPresenter,
 * with the presenter injected in onCreate and attached in onViewCreated. The presenter drives the
 * list through the show/update/add/remove methods, while MissionItemAnimator reports finished item
 * animations back through the handle* callbacks, which usually end in a presenter refresh.
 * Download progress arrives through a broadcast receiver registered for the lifetime of the view
 * and is forwarded to the presenter. Most animated steps lock the screen with setIsLocked(true),
 * which blocks closing and list touches until they finish. Reward fly animations report each step
 * and their end to the top bar helper, the sound manager or the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.component.AppComponentProvider;
import app.di.component.module.MissionsListModule;

import com.rentania.mpuzzle.android.mvp.AttachableView;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyListener;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.MissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.PlaceholderMissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.ObsaVexItem;
import com.rentania.mpuzzle.android.game.fragments.TopBarHelper;
import com.rentania.mpuzzle.android.missions.RewardType;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.ActionCallback;
import com.rentania.utils.AppContext;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.Pair;
import com.rentania.utils.broadcast.BroadcastManager;
import com.rentania.utils.transitions.ScaleTransition;

import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Dialog fragment that renders missions and the super-mission chest, receives download broadcasts
 * and listens for the level-up dialog closing so it can reset the top bar.
 */
public class MissionsListFragment extends BaseDialogFragment implements MissionsListView, SimpleBroadcastReceiver.ReceiverCallback, LevelUpDialogFragment.LevelUpDialogCloseListener, AttachableView {

    public static final String FRAGMENT_NAME = "missions_list";

    /**
     * Bundle key under which the presenter's LoadState is saved and later read back in
     * onViewCreated.
     */
    private static final String MISSIONS_LIST_STATE_BUNDLE_KEY = "MissionsListKey";

    /**
     * The medal appears at 1.2x scale and settles to 1x through the transition in
     * showMissionMedal.
     */
    private static final float MEDAL_SHOW_SCALE = 1.2f;
    /**
     * The medal transition runs for 600 ms after a 1000 ms start delay.
     */
    private static final long MEDAL_SHOW_DURATION = 600;
    private static final long MEDAL_SHOW_START_DELAY = 1000;
    /**
     * Milliseconds added to the list's scroll-back deceleration time to get the medal fly duration
     * in moveMedalToObsaVex.
     */
    private static final long MEDAL_FLY_EXTRA_DURATION = 300;

    @BindView
    ConstraintLayout mContainerLayout;

    @BindView
    ImageView mCloseButton;

    @BindView
    TextView mTitle;

    @BindView
    MissionsRecyclerView mMissionsRecyclerView;

    @BindView
    Button mSuperRewardClaimButton;

    @BindView
    FrameLayout mSuperRewardContainer;

    @BindView
    ImageView mBigChest;

    @BindView
    ImageView mBigOpenChest;

    @BindView
    FrameLayout mFlyCoinsContainer;

    @BindView
    FrameLayout mFlyStarsContainer;

    @BindView
    TextView mSuperRewardValue;

    @BindView
    View mLoading;

    @BindView
    FrameLayout mMedalContainer;

    @BindView
    ImageView mMedalShine;

    @BindView
    ImageView mSuperRewardShine;

    /**
     * Filled by the dependency-injection component in onCreate, so it is null before
     * super.onCreate and the inject call have run.
     */
    public MissionsListPresenter mPresenter;

    private MissionsAdapter mMissionsAdapter;
    private LinearLayoutManagerWithCustomScrollSpeed mLinearLayoutManager;
    private BroadcastReceiver mBroadcastReceiver;
    private MissionsListAnimationHelper mMissionsListAnimationHelper;
    private MissionItemAnimator mMissionItemAnimator;
    private IOverScrollDecor mMissionsOverScrollDecorator;

    private RewardFlyListener mCoinsFlyListener;
    private RewardFlyListener mStarsFlyListener;
    private TopBarHelper mTopBarHelper;
    /**
     * Screen height minus the list's top margin; recalculateMissionsRecycleHeight never sets the
     * list taller than this.
     */
    private int mMaxMissionsListHeight;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_missions_list;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Order matters here: the top bar helper must exist before the module is built because the
     * module receives it, and injection must run before any adapter callback can reach mPresenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTopBarHelper = new TopBarHelperImpl(mActivity);

        AppComponentProvider.getInstance().getAppComponent()
                .plus(new MissionsListModule(this, mTopBarHelper))
                .inject(this);

        setStyle(STYLE_NORMAL, R.style.missions_list_dialog_fragment_theme);

        mBroadcastReceiver = new SimpleBroadcastReceiver(this);

        mMissionsAdapter = new MissionsAdapter(
                missionItem -> mPresenter.onMissionPlayClick(missionItem),
                missionItem -> {
                    // Claiming locks the screen first, so no further taps reach the list while the
                    // presenter waits for the top bar to be ready.
                    setIsLocked(true);
                    mTopBarHelper.runWhenReady(() -> mPresenter.onMissionClaimClick(missionItem));
                });

        // Coins flying to the top bar update its counter and play a sound on every step.
        mCoinsFlyListener = new RewardFlyListener() {
            @Override
            public void onFlyFinished() {
                mTopBarHelper.reset();
                // A fly can finish after the view is destroyed, so the container is cleared only
                // while the view still exists.
                if (isViewExist()) {
                    mFlyCoinsContainer.removeAllViews();
                }
            }

            @Override
            public void onFlyStep(int value, int progress) {
                mTopBarHelper.setFlyProgress(value, progress);
                SoundManager.getInstance().playCoinsFly(value, progress);
            }
        };

        // Stars flying to the level view hand each step value and the finish to the presenter
        // instead of updating the top bar directly.
        mStarsFlyListener = new RewardFlyListener() {
            @Override
            public void onFlyFinished() {
                mTopBarHelper.reset();
                if (isViewExist()) {
                    mFlyStarsContainer.removeAllViews();
                }
                mPresenter.onStarsFlyFinished();
            }

            @Override
            public void onFlyStep(int value, int progress) {
                mPresenter.onStarsFlyStep(value);
            }
        };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go through close(), so they are ignored while the screen is locked and
        // otherwise play the exit animation instead of dismissing at once.
        return new Dialog(Objects.requireNonNull(getLifecycleActivity()), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, a 1920 px tall screen with a 200 px top margin caps the list at 1720 px.
        mMaxMissionsListHeight = getResources().getDisplayMetrics().heightPixels -
                AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.missions_list_margin_top);

        mMissionsListAnimationHelper = new MissionsListAnimationHelper(mMaxMissionsListHeight,
                mContainerLayout, mMissionsRecyclerView, mSuperRewardContainer, mSuperRewardClaimButton,
                mSuperRewardValue, mBigOpenChest, mTitle, mCloseButton, mBigChest, mSuperRewardShine);

        int space = AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.missions_list_item_space_vertical);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space);
        mMissionItemAnimator = new MissionItemAnimator(
                AppContext.getInstance().getDimension(requireContext(), R.dimen.missions_list_item_width),
                this::handleObsaVexChange,
                this::handleMissionChange,
                this::handleMissionRemove,
                this::onMissionsMovePush,
                this::onMissionsMovePull,
                this::onMissionTranslateIn,
                this::onMissionProgressFinished,
                this::onMissionShowCompleteCheck,
                this::onMissionShowReward) {
            // Only real mission rows and the empty-list row trigger handleMissionAdd; other view
            // holders, such as the super-mission row, finish adding without any follow-up.
            @Override
            public void onAddFinished(RecyclerView.ViewHolder item) {
                if (item instanceof MissionsAdapter.MissionViewHolder
                        || item instanceof MissionsAdapter.NoMissionsViewHolder)
                    handleMissionAdd();
            }
        };

        mLinearLayoutManager = new LinearLayoutManagerWithCustomScrollSpeed(getContext());
        mMissionsRecyclerView.setLayoutManager(mLinearLayoutManager);
        mMissionsRecyclerView.setAdapter(mMissionsAdapter);
        mMissionsRecyclerView.addItemDecoration(spaceItemDecoration);
        // Draw children in reverse order so upper items overlap lower ones
        mMissionsRecyclerView.setChildDrawingOrderCallback((i, i1) -> i - i1 - 1);
        mMissionsRecyclerView.setItemAnimator(mMissionItemAnimator);

        // The view is attached before restoreState so the presenter can call back into the view
        // while restoring; onDestroyView undoes both the attach and the receiver registration.
        mPresenter.attachView(this);
        BroadcastManager.getInstance().register(mBroadcastReceiver, SimpleBroadcastReceiver.getIntentFilter());

        // A fresh start uses LoadState.INIT; a recreated view resumes from the state saved in
        // onSaveInstanceState.
        LoadState state = savedInstanceState != null ? (LoadState) savedInstanceState.getSerializable(MISSIONS_LIST_STATE_BUNDLE_KEY) : LoadState.INIT;
        mPresenter.restoreState(state);

        // The medal shine draws in a hardware layer with SCREEN blending, so it only brightens the
        // pixels beneath it.
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mMedalShine.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void onLevelUpDialogClose() {
        mTopBarHelper.reset();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras and action are required; a broadcast without them throws here.
        Bundle bundle = Objects.requireNonNull(intent.getExtras());

        String missionId = bundle.getString("com.zaldaren.mpuzzle.extra.ID");
        j.a.a.a(" Receive " + missionId + " Action " + intent.getAction());
        String action = Objects.requireNonNull(intent.getAction());
        // START and UPDATE share one branch that forwards progress, with a default of 0 when the
        // extra is missing; FINISH and FAIL report success or failure. Any other action is
        // ignored.
        switch (action) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                int progress = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
                mPresenter.onDownloadProgress(missionId, progress);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                mPresenter.onDownloadFinished(missionId, true);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                mPresenter.onDownloadFinished(missionId, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told on every resume, including returns from other screens, not just
        // the first show.
        mPresenter.onScreenShown();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the presenter's load state so the next onViewCreated can restore it.
        outState.putSerializable(MISSIONS_LIST_STATE_BUNDLE_KEY, mPresenter.getSavedState());
    }

    @Override
    public void prepareLevelUpCard() {
        mActivity.updateTopBar();
    }

    @Override
    public String getDialogName() {
        return MissionsListFragment.class.getSimpleName();
    }

    /**
     * Teardown mirrors onViewCreated: the presenter detaches, the receiver unregisters, running
     * animations are released and the top bar is reset.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        BroadcastManager.getInstance().unregister(mBroadcastReceiver);
        mMissionsListAnimationHelper.release();
        mTopBarHelper.reset();
    }

    @Override
    public void showMissionAdapterItems(List<MissionItem> missions) {
        // The list is resized without animation to fit the new item count before the title and
        // close button appear.
        mMissionsAdapter.setMissions(missions);
        recalculateMissionsRecycleHeight(false, null);
        mTitle.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateMissionAdapterItem(MissionItem oldMission, MissionEvent event) {
        mMissionsAdapter.updateMission(oldMission, event);
    }

    @Override
    public void updateMissionAdapterItem(MissionItem oldMission, MissionItem newMission, MissionEvent event) {
        mMissionsAdapter.updateMission(oldMission, newMission, event);
    }

    @Override
    public void addMissionAdapterItem(int position, MissionItem item) {
        mMissionsAdapter.addMission(position, item);
    }

    @Override
    public void removeMissionAdapterItem(MissionItem item, MissionEvent event) {
        // The event is set on the item before removal so it travels with the item into the
        // adapter's remove path.
        item.setEvent(event);
        mMissionsAdapter.removeMission(item);
    }

    @Override
    public void focusOnPositionForAdd(int position, ActionCallback callback) {
        // A placeholder row is appended so the list grows to make room. handleMissionAdd removes
        // it once a real row finishes its add animation.
        mMissionsAdapter.addMission(mMissionsAdapter.getItemCount(), new PlaceholderMissionItem());
        // Posted so the adapter change is applied before the height is measured; the scroll to the
        // position starts only after the height transition ends.
        mMissionsRecyclerView.post(() -> {
            recalculateMissionsRecycleHeight(true, () -> focusOnPosition(position, callback));
        });
    }

    @Override
    public void focusOnMission(MissionItem item, ActionCallback callback) {
        focusOnPosition(mMissionsAdapter.getMissionListPosition(item), callback);
    }

    @Override
    public void moveMedalToObsaVex(ActionCallback callback) {
        // The current scroll offset is how far the list still has to travel back to its top, so a
        // farther-scrolled list gives a longer medal flight.
        int remainedMissionsListOffset = mMissionsRecyclerView.computeVerticalScrollOffset();
        long animationDurationByRemainedOffset = mLinearLayoutManager.getSmoothScroller().calculateTimeForDeceleration(remainedMissionsListOffset) + MEDAL_FLY_EXTRA_DURATION;

        mMissionsListAnimationHelper.moveMedal(mMedalContainer, mMedalShine, animationDurationByRemainedOffset, callback);
    }

    @Override
    public void setCancelable(boolean value) {
        // The close button and the outside-tap container follow cancelability, so both stop
        // responding while locked.
        super.setCancelable(value);
        mCloseButton.setEnabled(value);
        mContainerLayout.setEnabled(value);
    }

    public void setActionAccepted() {
        setActionAccepted(true);
    }

    /**
     * Locking makes the dialog non-cancelable, disables list touches and removes the over-scroll
     * effect; unlocking restores all three.
     */
    @Override
    public void setIsLocked(boolean value) {
        setCancelable(!value);
        setMissionsTouchEnabled(!value);
    }

    @Override
    public void animateEnter() {
        // The screen stays locked for the whole enter animation, then unlocks and asks the
        // presenter to refresh the missions.
        setIsLocked(true);
        SoundManager.getInstance().playSound(R.raw.missions_enter_exit);
        mMissionsListAnimationHelper.playEnter(() -> {
            setIsLocked(false);
            mPresenter.refreshMissions();
        });
    }

    @Override
    public void animateMissionCoinsReward(MissionItem item) {
        // The mission row must be laid out on screen; getListItemView throws if it is not.
        View missionIconView = getListItemView(item).findViewById(R.id.icon);
        int[] iconPos = ViewUtils3.getLocationOnScreen(missionIconView);

        // Inflating with a root attaches the layout to the container and returns the container
        // itself, so the reward view is taken as the container's first child.
        ViewGroup rewardContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.mission_reward_coins, mFlyCoinsContainer);
        ViewGroup rewardItemView = (ViewGroup) rewardContainer.getChildAt(0);
        rewardItemView.setX(iconPos[0]);
        rewardItemView.setY(iconPos[1]);
        // The reward starts at the mission icon's screen position, fully transparent, and the
        // animation helper takes it from there.
        rewardItemView.setAlpha(0);

        int visibleChildCount = RewardViewUtils.getVisibleIconsCount(item.getReward());

        // Icons beyond the count for this reward are hidden; for example, a count of 3 in a row of
        // 5 hides children 3 and 4.
        for (int i = 0; i < rewardItemView.getChildCount(); i++) {
            View child = rewardItemView.getChildAt(i);
            if (i >= visibleChildCount)
                child.setVisibility(View.GONE);
        }

        // Coins fly to the top bar's coin view, and mCoinsFlyListener clears the container when
        // the fly finishes.
        mMissionsListAnimationHelper.flyRewardItem(rewardItemView, mActivity.getTopBarFragment().getCoinView(), mCoinsFlyListener);
    }

    @Override
    public void animateMissionStarsReward(MissionItem item, float percent) {
        View missionIconView = getListItemView(item).findViewById(R.id.icon);
        int[] iconPos = ViewUtils3.getLocationOnScreen(missionIconView);

        ViewGroup rewardContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.mission_reward_stars, mFlyStarsContainer);
        ViewGroup rewardItemView = (ViewGroup) rewardContainer.getChildAt(0);
        rewardItemView.setX(iconPos[0]);
        rewardItemView.setY(iconPos[1]);
        rewardItemView.setAlpha(0);

        int visibleChildCount = RewardViewUtils.getVisibleIconsCount(item.getReward());

        for (int i = 0; i < rewardItemView.getChildCount(); i++) {
            View child = rewardItemView.getChildAt(i);
            if (i >= visibleChildCount) {
                child.setVisibility(View.GONE);
            }
        }

        // Unlike the coins path, stars fly to the level view and report through mStarsFlyListener.
        mMissionsListAnimationHelper.flyRewardItem(rewardItemView, mActivity.getTopBarFragment().getLevelView(), mStarsFlyListener);
    }

    @Override
    public void animateObsaVexCoinsReward(ObsaVexItem item) {
        // The fly container is filled with super-reward icons before the chest-open animation
        // starts.
        RewardViewUtils.showSuperRewardIcons(item.getReward().getRewardType(), getContext(), mFlyCoinsContainer);
        SoundManager.getInstance().playSound(R.raw.missions_open_chest);

        // The fly starts only after the chest has opened and the top bar is ready, because it
        // targets the top bar's coin view.
        ActionCallback showSuperReward = () -> mTopBarHelper.runWhenReady(() -> {
            mMissionsListAnimationHelper.flySuperReward(mFlyCoinsContainer, mActivity.getTopBarFragment().getCoinView(), mCoinsFlyListener);
            mMissionsListAnimationHelper.startFly();
        });

        mMissionsListAnimationHelper.playSuperRewardOpen(showSuperReward);
    }

    @Override
    public void animateObsaVexStarsReward(ObsaVexItem item, float percent) {
        RewardViewUtils.showSuperRewardIcons(item.getReward().getRewardType(), getContext(), mFlyStarsContainer);
        SoundManager.getInstance().playSound(R.raw.missions_open_chest);

        // The same sequence as the coins chest, but the flight targets the level view and reports
        // to the presenter.
        ActionCallback showSuperReward = () -> mTopBarHelper.runWhenReady(() -> {
            mMissionsListAnimationHelper.flySuperReward(mFlyStarsContainer, mActivity.getTopBarFragment().getLevelView(), mStarsFlyListener);
            mMissionsListAnimationHelper.startFly();
        });

        mMissionsListAnimationHelper.playSuperRewardOpen(showSuperReward);
    }

    @Override
    public void showMissionMedal(MissionItem item) {
        // The scale is set before the transition begins, so it is captured as the start state.
        mMedalContainer.setScaleX(MEDAL_SHOW_SCALE);
        mMedalContainer.setScaleY(MEDAL_SHOW_SCALE);

        float w = AppContext.getInstance().getDimension(requireContext(), R.dimen.missions_list_medal_container_width);
        float h = AppContext.getInstance().getDimension(requireContext(), R.dimen.missions_list_medal_container_height);

        View listItem = getListItemView(item);

        int[] picPos = ViewUtils3.getLocationOnScreen(listItem);
        // Centers the medal over the row; for example, a 400 px wide row with a 200 px medal
        // container shifts it 100 px right of the row's left edge.
        mMedalContainer.setTranslationX(picPos[0] + (listItem.getWidth() - w) / 2);
        mMedalContainer.setTranslationY(picPos[1] + (listItem.getHeight() - h) / 2);

        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());
        transitionSet.addTransition(new ScaleTransition());
        transitionSet.addTarget(mMedalContainer);
        transitionSet.setDuration(MEDAL_SHOW_DURATION);
        transitionSet.setStartDelay(MEDAL_SHOW_START_DELAY);
        // The delayed transition records the current state, so the changes below animate from
        // hidden at 1.2x scale to visible at 1x.
        TransitionManager.beginDelayedTransition(mContainerLayout, transitionSet);
        mMedalContainer.setVisibility(View.VISIBLE);
        mMedalContainer.setScaleX(1);
        mMedalContainer.setScaleY(1);
    }

    @Override
    public void callMissionsListPreDrawCallback(ActionCallback callback) {
        // One-shot pre-draw hook: the listener removes itself and runs the callback on the first
        // frame drawn while the view exists.
        mMissionsRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isViewExist()) {
                    mMissionsRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    callback.call();
                }
                // Returning true lets the current frame draw either way.
                return true;
            }
        });
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        mLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showObsaVexReward(ObsaVexItem item, boolean doPreview) {
        // The screen stays locked while the chest is shown; the previous run's chest views are
        // reset before new images and text are set.
        setIsLocked(true);
        initSuperRewardContainer();

        ChestResources resources = item.getChestResources();
        RewardType rewardType = item.getReward().getRewardType();
        int value = item.getReward().getRewardValue().getCount();

        // Chooses the stars or coins plural string by reward type and passes the count both as the
        // quantity and as the format argument.
        mSuperRewardValue.setText(AppContext.getInstance().
                getQuantityString(rewardType == RewardType.STARS ? R.plurals.stars_count : R.plurals.coins_count,
                        value, value));
        mBigChest.setImageResource(resources.getChestClosed());
        mBigOpenChest.setImageResource(rewardType == RewardType.STARS ? resources.getStarsOpen() : resources.getCoinsOpen());

        // The super-mission row is expected at adapter position 0 and must be laid out, otherwise
        // requireNonNull throws.
        View chestContainer = Objects.requireNonNull(mLinearLayoutManager.findViewByPosition(0)).findViewById(R.id.chest);
        // The chest's screen position is read before the row is updated, so the preview starts
        // exactly where the list chest was.
        int[] chest = ViewUtils3.getLocationOnScreen(chestContainer);

        // Hides the reward in the list row and rebinds it with the CHEST event while the big chest
        // takes over.
        item.setRewardVisible(false);
        mMissionsAdapter.updateMission(item, MissionEvent.CHEST);

        mMissionsListAnimationHelper.prepareSuperReward();

        if (doPreview) {
            // The preview waits for the next pre-draw so the freshly shown container has been laid
            // out before it animates from the row chest's size and position.
            mSuperRewardContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSuperRewardContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    SoundManager.getInstance().playSound(R.raw.missions_show_chest);
                    mMissionsListAnimationHelper.showChestPreview(chestContainer.getWidth(), chestContainer.getHeight(), chest[0], chest[1]);
                    return true;
                }
            });
        }
    }

    @Override
    public void showError() {
        ToastUtils.ErrorToast.show(getContext(), R.string.common_error_message);
    }

    @OnClick
    void onCloseClick() {
        close();
    }

    @OnClick
    void onSuperRewardClaimButtonClick() {
        // The button is disabled to block repeated claims. handleObsaVexChange enables it
        // again when the super mission reports CLAIM_REWARD.
        mPresenter.claimSuperReward();
        mSuperRewardClaimButton.setEnabled(false);
    }

    @OnClick
    void onContainerLayoutClick() {
        close();
    }

    @Override
    public void close() {
        // Close is a no-op while the screen is locked; the presenter is told before the exit
        // animation starts.
        if (isCancelable()) {
            mPresenter.onClose();
            animateExit();
        }
    }

    // Scrolls one item past the target so that it ends up fully visible, then runs the callback
    private void focusOnPosition(int position, @Nullable ActionCallback callback) {
        // Only completely visible rows count as in range, so a partly clipped row still triggers a
        // scroll.
        int first = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

        boolean needChangeVisibleRange = position < first || position > last;

        if (needChangeVisibleRange) {
            boolean toUp = position < first;

            // For example, with rows 2..5 fully visible in an 8-row list, position 1 scrolls to 0,
            // position 0 stays at 0, and position 7 is clamped to 7.
            int finalPosition = toUp ? (position - 1 >= 0 ? position - 1 : 0) :
                    (position + 1 <= mMissionsAdapter.getItemCount() - 1 ? position + 1 : mMissionsAdapter.getItemCount() - 1);

            // The callback waits until the smooth scroll settles to idle, not just until it
            // starts.
            mMissionsRecyclerView.addOnScrollListener(new ScrollIdleListener(callback));
            mMissionsRecyclerView.smoothScrollToPosition(finalPosition);
        } else {
            if (callback != null) {
                callback.call();
            }
        }
    }

    /**
     * Resets every view the chest animations move or fade, so a second chest starts from the same
     * state as the first.
     */
    private void initSuperRewardContainer() {
        mSuperRewardContainer.setVisibility(View.VISIBLE);
        mSuperRewardContainer.setAlpha(1);

        mSuperRewardShine.setVisibility(View.GONE);

        mBigChest.setAlpha(1);
        mBigChest.setTranslationX(0);
        mBigChest.setTranslationY(0);

        mBigOpenChest.setVisibility(View.GONE);
        mBigOpenChest.setTranslationX(0);
        mBigOpenChest.setTranslationY(0);

        mSuperRewardValue.setVisibility(View.INVISIBLE);
    }

    private View getListItemView(MissionItem item) {
        // Works only for rows currently laid out; off-screen or unknown items make requireNonNull
        // throw.
        View view = mLinearLayoutManager.findViewByPosition(mMissionsAdapter.getMissionListPosition(item));
        return Objects.requireNonNull(view);
    }

    private void handleMissionAdd() {
        // Assumes the adapter list is not empty; reading the last element of an empty list throws.
        MissionItem lastMissionInList = mMissionsAdapter.getMissionAdapterItems().get(mMissionsAdapter.getMissionAdapterItems().size() - 1);

        // Removes the placeholder added by focusOnPositionForAdd once the real row has been added.
        if (lastMissionInList instanceof PlaceholderMissionItem) {
            mMissionsAdapter.removeMission(lastMissionInList);
        }

        // Posted so the refresh runs after the animator has finished its current callback.
        mMissionsRecyclerView.post(() -> mPresenter.refreshMissions());
    }

    private void handleMissionChange(Pair<MissionItem, MissionEvent> pair) {
        MissionItem oldMission = pair.getFirst();
        MissionEvent event = pair.getSecond();

        // Claim events are ignored here; the claim flow continues through the presenter's reward
        // animations instead.
        if (MissionEvent.CLAIM_REWARD == event)
            return;

        if (MissionEvent.PREPARE_CLAIM_REWARD == event) {
            mPresenter.prepareClaimReward(oldMission);
            return;
        }

        // A time-over change refreshes only when the list is idle, so an expiring mission does not
        // interrupt running item animations.
        if (event == MissionEvent.TIME_OVER) {
            if (!mMissionsRecyclerView.isAnimating()) {
                mPresenter.refreshMissions();
            }
        } else {
            mPresenter.refreshMissions();
        }
    }

    private void handleMissionRemove(MissionEvent event) {
        // The list shrinks with an animation first; the refresh waits for the transition to end
        // and is skipped for claimed missions.
        recalculateMissionsRecycleHeight(true, () -> {
            if (MissionEvent.CLAIM_REWARD == event) return;
            mPresenter.refreshMissions();
        });
    }

    private void handleObsaVexChange(MissionEvent event) {
        // Progress changes and claims on the super mission go to separate presenter calls; other
        // events are ignored.
        if (MissionEvent.CHANGE_PROGRESS == event) {
            mPresenter.onObsaVexProgressChanged();
        } else if (MissionEvent.CLAIM_REWARD == event) {
            mPresenter.onObsaVexClaim();
            mSuperRewardClaimButton.setEnabled(true);
        }
    }

    private void recalculateMissionsRecycleHeight(boolean animated, ActionCallback finishCallback) {
        // The ChangeBounds transition must begin before the height changes so the layout change
        // animates; the callback runs only on this animated path.
        if (animated) {
            Transition transition = new ChangeBounds();
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (finishCallback != null) {
                        finishCallback.call();
                    }
                }
            });
            TransitionManager.beginDelayedTransition(mContainerLayout, transition);
        }

        int missionsCount = mMissionsAdapter.getItemCount();

        // Height is one super-mission row, plus a mission row for each remaining item, plus one
        // spacing per item. For example, 4 items with 300, 200 and 20 px give 300 + 600 + 80 = 980
        // px.
        int listHeight = AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.missions_list_item_super_mission_height)
                + AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.missions_list_item_mission_height) * (missionsCount - 1)
                + missionsCount * AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.missions_list_item_space_vertical);

        if (listHeight > mMaxMissionsListHeight)
            listHeight = mMaxMissionsListHeight;

        mMissionsRecyclerView.getLayoutParams().height = listHeight;
        mMissionsRecyclerView.requestLayout();
    }

    private void animateExit() {
        // Locking and ending the item animations first means no refresh or scroll can run during
        // the exit; the dialog is dismissed only when the exit animation ends.
        setIsLocked(true);

        mMissionItemAnimator.endAnimations();
        mLinearLayoutManager.setCanScrollVertically(false);

        SoundManager.getInstance().playSound(R.raw.missions_enter_exit);
        mMissionsListAnimationHelper.playExit(() -> dismiss());
    }

    private void onMissionProgressFinished() {
        SoundManager.getInstance().playSound(R.raw.missions_progress);
    }

    private void onMissionShowReward() {
        SoundManager.getInstance().playSound(R.raw.missions_show_reward);
    }

    private void onMissionShowCompleteCheck() {
        SoundManager.getInstance().playSound(R.raw.missions_show_complete_check);
    }

    private void onMissionTranslateIn() {
        SoundManager.getInstance().playSound(R.raw.missions_new_mission_translate_in);
    }

    private void onMissionsMovePull() {
        SoundManager.getInstance().playSound(R.raw.missions_move_pull);
    }

    private void onMissionsMovePush() {
        SoundManager.getInstance().playSound(R.raw.missions_move_push);
    }

    /**
     * Over-scroll follows touch: it is attached only while touches are enabled, so a locked list
     * cannot be dragged.
     */
    private void setMissionsTouchEnabled(boolean enabled) {
        mMissionsRecyclerView.setIsTouchEventsEnabled(enabled);

        if (enabled) attachMissionsOverScrollDecorator();
        else detachMissionsOverScrollDecorator();
    }

    private void attachMissionsOverScrollDecorator() {
        // Guarded so repeated unlocks do not stack decorators; 0 selects the vertical orientation
        // in the over-scroll library.
        if (mMissionsOverScrollDecorator == null) {
            mMissionsOverScrollDecorator = OverScrollDecoratorHelper.setUpOverScroll(mMissionsRecyclerView, 0);
            // Title and close button follow the list's over-scroll offset
            mMissionsOverScrollDecorator.setOverScrollUpdateListener((overScrollDecoratorAdapter, direction, velocity) -> {
                if (isViewExist()) {
                    mTitle.setTranslationY(velocity);
                    mCloseButton.setTranslationY(velocity);
                }
            });
        }
    }

    private void detachMissionsOverScrollDecorator() {
        if (mMissionsOverScrollDecorator != null) {
            // Clearing the reference lets the next unlock create a fresh decorator, and the
            // translations are reset so nothing stays shifted mid-bounce.
            mMissionsOverScrollDecorator.detach();
            mMissionsOverScrollDecorator = null;
            mTitle.setTranslationY(0);
            mCloseButton.setTranslationY(0);
            mMissionsRecyclerView.setTranslationY(0);
        }
    }

    /**
     * One-shot listener: on the first idle state it removes itself before running the callback, so
     * later scrolls never call it again.
     */
    private class ScrollIdleListener extends RecyclerView.OnScrollListener {

        @Nullable
        private ActionCallback callback;

        ScrollIdleListener(@Nullable ActionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mMissionsRecyclerView.removeOnScrollListener(this);

                if (callback != null) {
                    callback.call();
                }
            }
        }
    }
}
