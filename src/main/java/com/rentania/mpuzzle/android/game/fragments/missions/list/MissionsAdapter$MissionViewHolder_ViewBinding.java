/*
 * Connects a standard mission row to its holder. The constructor finds each sub-view by id and
 * assigns it to the matching holder field, throwing if a required one is absent. It also attaches
 * debounced listeners that forward play and claim clicks to the holder. unbind nulls those fields,
 * detaches both listeners and clears the target, so the holder stops referencing the views; it can
 * run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;
import androidx.annotation.Nullable;

/**
 * Binds the views and click handlers of {@link MissionsAdapter.MissionViewHolder}.
 */
public class MissionsAdapter$MissionViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; its null state marks the binding as already cleared.
     */
    private MissionsAdapter.MissionViewHolder target;

    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View playButtonView;
    private View claimButtonView;

    @UiThread
    public MissionsAdapter$MissionViewHolder_ViewBinding(final MissionsAdapter.MissionViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in the message, when
        // the layout lacks that id or the view has the wrong type.
        target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'mIconContainer'", FrameLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mDifficultyTxt = Utils.findRequiredViewAsType(source, R.id.difficulty_txt, "field 'mDifficultyTxt'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", FloatProgressBar.class);
        target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TimerTextView.class);
        target.mTimeIsOverTextView = Utils.findRequiredViewAsType(source, R.id.time_is_over, "field 'mTimeIsOverTextView'", TextView.class);
        target.mRewardIcon = Utils.findRequiredViewAsType(source, R.id.reward_icon, "field 'mRewardIcon'", ImageView.class);
        target.mRewardValue = Utils.findRequiredViewAsType(source, R.id.reward_value, "field 'mRewardValue'", TextView.class);
        target.mPlayButtonContainer = Utils.findRequiredViewAsType(source, R.id.play_button_container, "field 'mPlayButtonContainer'", BitmapShimmerFrame.class);
        view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onPlayButtonClick'");
        target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", Button.class);
        playButtonView = view;
        // The debouncing listener suppresses clicks that follow each other too closely before
        // forwarding to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayButtonClick();
            }
        });
        target.mClaimButtonContainer = Utils.findRequiredViewAsType(source, R.id.claim_button_container, "field 'mClaimButtonContainer'", BitmapShimmerFrame.class);
        view = Utils.findRequiredView(source, R.id.claim_button, "field 'mClaimButton' and method 'onClaimButtonClick'");
        target.mClaimButton = Utils.castView(view, R.id.claim_button, "field 'mClaimButton'", Button.class);
        claimButtonView = view;
        // Claim clicks go to a separate holder method, so play and claim stay distinct even though
        // both read the same bound mission item.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClaimButtonClick();
            }
        });
        target.mCompleteMedal = Utils.findRequiredViewAsType(source, R.id.complete_mission_medal, "field 'mCompleteMedal'", ImageView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mBgColor = Utils.findRequiredViewAsType(source, R.id.bg_color, "field 'mBgColor'", ImageView.class);
        // The divider is the one optional view: a plain findViewById returns null when the layout
        // has no divider, matching the holder's @Nullable field, instead of throwing.
        target.mDivider = source.findViewById(R.id.divider);
        target.mVipRibbons = Utils.findRequiredViewAsType(source, R.id.vip_ribbons_group, "field 'mVipRibbons'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionsAdapter.MissionViewHolder target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconContainer = null;
        target.mIcon = null;
        target.mDifficultyTxt = null;
        target.mTitle = null;
        target.mProgress = null;
        target.mTimer = null;
        target.mTimeIsOverTextView = null;
        target.mRewardIcon = null;
        target.mRewardValue = null;
        target.mPlayButtonContainer = null;
        target.mPlayButton = null;
        target.mClaimButtonContainer = null;
        target.mClaimButton = null;
        target.mCompleteMedal = null;
        target.mBg = null;
        target.mBgColor = null;
        target.mDivider = null;
        target.mVipRibbons = null;

        // Removing the listeners breaks the path from the views back to the holder, which the
        // anonymous listeners still capture.
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        claimButtonView.setOnClickListener(null);
        claimButtonView = null;
    }
}
