/*
 * Shows the player's statistics: total played time, completed puzzle counts per difficulty level
 * and rotation setting with their sum, a copyable id, and a profile area. The profile area
 * switches between a login prompt and the logged-in name and avatar. The companion binding class
 * fills the annotated view fields, and user actions go to a presenter injected in onCreate. The
 * presenter is attached in onViewCreated, after the difficulty map is built, and detached in
 * onDestroyView. It pushes data back through the StatisticView methods.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.di.core.AppComponentProvider;
import app.di.core.statistic.StatisticModule;

import com.rentania.mpuzzle.android.difficulty.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.social.facebook.FacebookProfile;
import com.rentania.mpuzzle.android.profile.ProfileProvider;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AnimationUtils2;
import com.rentania.utils.AppContext;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class StatisticFragment extends BaseFragment implements StatisticView {

    /**
     * Shared by fadeIn and fadeOut so that both transitions take the same time.
     */
    private static final int FADE_DURATION = 300;

    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.social_info)
    FrameLayout mSocialInfo;
    @BindView(R.id.fbLoginLayout)
    LinearLayout mFbLoginLayout;
    @BindView(R.id.fbInfoLayout)
    RelativeLayout mFbInfoLayout;
    @BindView(R.id.magic_puzzles_id)
    TextView mMagicPuzzlesIdTextView;
    @BindView(R.id.fb_profile_name)
    TextView mFbProfileName;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.fb_login_description)
    TextView mFbLoginDescription;

    @BindView(R.id.statistic_played_time)
    TextView mStatisticPlayedTime;
    @BindView(R.id.statistic_total_completed_puzzles)
    TextView mStatisticTotalCompletedPuzzles;

    @BindView(R.id.loading)
    FrameLayout mLoading;

    /**
     * Maps each difficulty key, one per level with and one without rotation, to the text view that
     * shows its completed count. It is built in onViewCreated.
     */
    private HashMap<Integer, Integer> difficultyViewIds;
    private String mMagicPuzzlesId;

    @Inject
    public StatisticPresenter mPresenter;

    /**
     * Splits the seconds into whole days, the hours left after those days, and the minutes left
     * after the whole hours; minutes are padded to two digits. For example, 90061 seconds gives 1
     * day, 25 - 24 = 1 hour and 1501 - 25 * 60 = 1 minute, passed to the string as "1", "1" and
     * "01". Leftover seconds are dropped.
     */
    private String convertPlayedSecToString(int playedTimeInSec) {
        long playedDays = TimeUnit.SECONDS.toDays(playedTimeInSec);
        long playedHours = TimeUnit.SECONDS.toHours(playedTimeInSec) - TimeUnit.DAYS.toHours(playedDays);
        long playedMin = TimeUnit.SECONDS.toMinutes(playedTimeInSec) - TimeUnit.SECONDS.toHours(playedTimeInSec) * 60;

        return getString(R.string.statistic_played_time,
                String.valueOf(playedDays),
                String.valueOf(playedHours),
                String.format(Locale.ENGLISH, "%02d", playedMin));
    }

    private void fadeIn(View view) {
        // Made visible first, because a view left GONE by fadeOut would otherwise animate unseen.
        view.setVisibility(View.VISIBLE);
        AnimationUtils2.fadeIn(view, FADE_DURATION).start();
    }

    private void fadeOut(View view) {
        ObjectAnimator fadeOut = AnimationUtils2.fadeOut(view, FADE_DURATION);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the fragment's view is gone; in that case the
                // visibility change is skipped.
                if (isViewNotExist()) {
                    return;
                }
                view.setVisibility(View.GONE);
            }
        });
        fadeOut.start();
    }

    /**
     * Six levels times two rotation flags gives twelve entries. A level missing here is never
     * shown and never counted in the total.
     */
    private void initDifficultyViewIds() {
        difficultyViewIds = new HashMap<>();
        difficultyViewIds.put(DifficultyLevel.BEGINNER.getKey(false), R.id.statistic_beginner);
        difficultyViewIds.put(DifficultyLevel.BEGINNER.getKey(true), R.id.statistic_beginner_rotate);
        difficultyViewIds.put(DifficultyLevel.ADVANCED.getKey(false), R.id.statistic_advanced);
        difficultyViewIds.put(DifficultyLevel.ADVANCED.getKey(true), R.id.statistic_advanced_rotate);
        difficultyViewIds.put(DifficultyLevel.PROFESSIONAL.getKey(false), R.id.statistic_professional);
        difficultyViewIds.put(DifficultyLevel.PROFESSIONAL.getKey(true), R.id.statistic_professional_rotate);
        difficultyViewIds.put(DifficultyLevel.MASTER.getKey(false), R.id.statistic_master);
        difficultyViewIds.put(DifficultyLevel.MASTER.getKey(true), R.id.statistic_master_rotate);
        difficultyViewIds.put(DifficultyLevel.GRANDMASTER.getKey(false), R.id.statistic_grandmaster);
        difficultyViewIds.put(DifficultyLevel.GRANDMASTER.getKey(true), R.id.statistic_grandmaster_rotate);
        difficultyViewIds.put(DifficultyLevel.DIFF_41x29.getKey(false), R.id.statistic_1200);
        difficultyViewIds.put(DifficultyLevel.DIFF_41x29.getKey(true), R.id.statistic_1200_rotate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The module gets the shared ProfileProvider for this context. Injection fills mPresenter
        // before onViewCreated uses it.
        AppComponentProvider.getInstance().getComponent()
                .statisticComponent(new StatisticModule(ProfileProvider.getInstance(getContext())))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @OnClick(R.id.fb_login)
    void onFbLoginClick() {
        mPresenter.onFbLoginClicked();
    }

    @OnLongClick(R.id.magic_puzzles_id)
    boolean onMagicPuzzleIdLongClick() {
        // Copies the stored id as both the clip label and the text, then confirms with a toast.
        // Returning true consumes the long press even when no clipboard service is available.
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clip = ClipData.newPlainText(mMagicPuzzlesId, mMagicPuzzlesId);
            clipboardManager.setPrimaryClip(clip);
            ToastUtils.MessageToast.show(getContext(), R.string.mpi_copied_to_clipboard);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built before attachView so that any statistics the presenter pushes once attached find
        // the map.
        initDifficultyViewIds();
        mPresenter.attachView(this);

        OverScrollDecoratorHelper.setUpOverScroll(mScroll);
    }

    @Override
    public void setLoadingVisibility(boolean visible) {
        mLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSocialInfoVisibility(boolean visibility) {
        mSocialInfo.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFacebookProfileInfo(@Nullable FacebookProfile fb, boolean animate) {
        if (fb != null) {
            mFbProfileName.setText(fb.getName());
            // The same round placeholder drawable is used both while loading and when loading
            // fails.
            Picasso.get().load(fb.getPictureUrl())
                    .placeholder(R.drawable.puzzle_selector_empty_preview_round)
                    .error(R.drawable.puzzle_selector_empty_preview_round)
                    .transform(new CircleTransform())
                    .into(mAvatar);

            if (animate) {
                fadeOut(mFbLoginLayout);
                fadeIn(mFbInfoLayout);
            } else {
                mFbLoginLayout.setVisibility(View.GONE);
                mFbInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (animate) {
                fadeOut(mFbInfoLayout);
                fadeIn(mFbLoginLayout);
            } else {
                mFbInfoLayout.setVisibility(View.GONE);
                mFbLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMagicPuzzlesId(String magicPuzzlesId) {
        mMagicPuzzlesId = magicPuzzlesId;
        // The view shows the formatted label, while mMagicPuzzlesId keeps the raw value so a long
        // press copies only the id.
        String magicId = AppContext.getInstance().getString(R.string.account_stats_marketId, magicPuzzlesId);
        mMagicPuzzlesIdTextView.setText(magicId);
    }

    @Override
    public void showStatistic(PlayStatistics playStatistic) {
        // Each mapped difficulty's view shows its count, and keys absent from the statistics are
        // shown and counted as 0. Keys present in the statistics but not in the map are ignored.
        // For example, {beginner: 3, master rotated: 2} shows 3 and 2 in those views, 0 in the
        // other ten, and a total of 5.
        String playTimeString = convertPlayedSecToString(playStatistic.getPlayedSeconds());
        mStatisticPlayedTime.setText(playTimeString);

        int totalPuzzlesCount = 0;
        for (Map.Entry<Integer, Integer> entry : difficultyViewIds.entrySet()) {
            Integer difficultyKey = entry.getKey();
            Integer difficultyViewId = entry.getValue();

            // Requires the fragment's view to exist, since getView() returns null after
            // onDestroyView.
            TextView textViewItemCompleted = getView().findViewById(difficultyViewId);
            Integer completedCountForDifficulty = playStatistic.getCompletedPuzzles().get(difficultyKey);
            if (completedCountForDifficulty == null) {
                completedCountForDifficulty = 0;
            }

            textViewItemCompleted.setText(String.valueOf(completedCountForDifficulty));
            totalPuzzlesCount += completedCountForDifficulty;
        }

        mStatisticTotalCompletedPuzzles.setText(String.valueOf(totalPuzzlesCount));
    }

    @Override
    protected void updateTopBar(TopBarFragment topbar) {
        super.updateTopBar(topbar);

        topbar.hideNotifications();
        topbar.hideSettings();
        topbar.hideLevel();
        topbar.hideCoins();
    }

    @Override
    public String getFragmentName() {
        return "StatisticFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistic;
    }
}
