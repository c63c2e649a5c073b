/*
 * Feeds a RecyclerView of missions from one mutable list of MissionItem. getItemViewType maps each
 * item class to a view type, onCreateViewHolder inflates the matching layout and holder, and all
 * binding goes through the payload overload, which hands the item and payloads to the holder's
 * bind. Every list mutation method issues its matching notify call; an update event travels as the
 * payload so a holder can refresh just part of its row. The click callbacks given at construction
 * are invoked by the holders with the item they last bound.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.entities.DescriptionPresenter;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.LanviTecMissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.MissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.NoMissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.PlaceholderMissionItem;
import com.rentania.mpuzzle.android.game.fragments.missions.list.items.ObsaVexItem;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.Product;
import com.rentania.mpuzzle.android.missions.RewardType;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.CardClickListener;
import com.rentania.utils.AppContext;
import com.rentania.utils.time.TimeProvider;
import com.squareup.picasso.Picasso;

import core.billing.vip.state.BillingState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private static final int SUPER_MISSION_VIEW_TYPE = 0;
    private static final int MISSION_VIEW_TYPE = 1;
    private static final int NO_MISSIONS_VIEW_TYPE = 2;
    private static final int PLACE_HOLDER_VIEW_TYPE = 3;
    private static final int CROSS_PROMO_VIEW_TYPE = 4;

    private CardClickListener<MissionItem> mPlayButtonCallback;
    private CardClickListener<MissionItem> mClaimButtonCallback;
    /**
     * The live backing list: setMissions replaces it with the caller's list object itself and
     * getMissionAdapterItems hands it out, so outside changes bypass the notify calls.
     */
    private List<MissionItem> mMissionAdapterItems = new ArrayList<>();


    MissionsAdapter(CardClickListener<MissionItem> playButtonCallback, CardClickListener<MissionItem> claimButtonCallback) {
        mPlayButtonCallback = playButtonCallback;
        mClaimButtonCallback = claimButtonCallback;
    }

    /**
     * position must lie in 0..size; the item goes before the one currently there, e.g. position 0
     * puts it at the top, and RecyclerView is told about that one slot only.
     */
    void addMission(int position, MissionItem missionItem) {
        mMissionAdapterItems.add(position, missionItem);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return mMissionAdapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked by class in this order; any MissionItem matching none of the four subclasses is
        // drawn as a regular mission row.
        MissionItem firstItem = mMissionAdapterItems.get(position);
        if (firstItem instanceof ObsaVexItem) {
            return SUPER_MISSION_VIEW_TYPE;
        } else if (firstItem instanceof NoMissionItem) {
            return NO_MISSIONS_VIEW_TYPE;
        } else if (firstItem instanceof PlaceholderMissionItem) {
            return PLACE_HOLDER_VIEW_TYPE;
        } else if (firstItem instanceof LanviTecMissionItem) {
            return CROSS_PROMO_VIEW_TYPE;
        }
        return MISSION_VIEW_TYPE;
    }

    /**
     * RecyclerView calls the payload overload below, which is overridden, so this one never does
     * the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //bind missions using payloads
    }

    List<MissionItem> getMissionAdapterItems() {
        return mMissionAdapterItems;
    }

    /**
     * Uses equals via indexOf; returns -1 when the item is absent.
     */
    int getMissionListPosition(MissionItem missionItem) {
        return mMissionAdapterItems.indexOf(missionItem);
    }

    /**
     * Reads position 0 without a type check, so it yields the ObsaVex item only when that item
     * heads the list; an empty list throws IndexOutOfBoundsException.
     */
    MissionItem getObsaVexAdapterItem() {
        return mMissionAdapterItems.get(0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind; a non-empty list carries the MissionEvent values
        // passed to updateMission. The cast holds because every holder created below extends
        // BaseMissionViewHolder.
        MissionItem item = mMissionAdapterItems.get(position);
        ((BaseMissionViewHolder) holder).bind(item, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SUPER_MISSION_VIEW_TYPE:
                return new ObsaVexViewHolder(inflater.inflate(R.layout.item_super_mission, parent, false));

            case NO_MISSIONS_VIEW_TYPE:
                return new NoMissionsViewHolder(inflater.inflate(R.layout.item_no_missions, parent, false));

            case PLACE_HOLDER_VIEW_TYPE:
                return new PlaceholderViewHolder(inflater.inflate(R.layout.item_mission_place_holder, parent, false));

            case CROSS_PROMO_VIEW_TYPE:
                return new LanviTecViewHolder(inflater.inflate(R.layout.item_mission_cross_promo, parent, false));

            case MISSION_VIEW_TYPE:
            // Unknown view types fall through to the regular mission layout, matching the fallback
            // in getItemViewType.
            default:
                return new MissionViewHolder(inflater.inflate(R.layout.item_mission, parent, false));

        }
    }

    /**
     * The item must be present: for an absent item indexOf gives -1 and remove throws
     * IndexOutOfBoundsException before any notify.
     */
    void removeMission(MissionItem item) {
        int position = mMissionAdapterItems.indexOf(item);
        mMissionAdapterItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the given list object itself and redraws everything, since no per-item change
     * information is available.
     */
    void setMissions(List<MissionItem> missions) {
        mMissionAdapterItems = missions;
        notifyDataSetChanged();
    }

    /**
     * Swaps the new item into the old one's slot and passes event as the change payload. Example:
     * an item at position 3 updated with CHANGE_PROGRESS is rebound with payloads
     * [CHANGE_PROGRESS]; if several payloads are pending, RecyclerView may merge them into one
     * list, and the holders read only the first.
     */
    void updateMission(MissionItem oldItem, MissionItem newItem, MissionEvent event) {
        int oldPosition = mMissionAdapterItems.indexOf(oldItem);
        mMissionAdapterItems.set(oldPosition, newItem);
        notifyItemChanged(oldPosition, event);
    }

    /**
     * Same notification for an item whose object stays in the list but whose content changed;
     * nothing is replaced.
     */
    void updateMission(MissionItem item, MissionEvent event) {
        int oldPosition = mMissionAdapterItems.indexOf(item);
        notifyItemChanged(oldPosition, event);
    }

    /**
     * Common base that binds views and records the bound item for click callbacks; the holders are
     * inner classes so they can reach the adapter's callbacks.
     */
    class BaseMissionViewHolder extends RecyclerView.ViewHolder {
        MissionItem mMissionItem;

        BaseMissionViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binding for the runtime class, so each subclass's fields are
            // filled here inside super(); those fields therefore carry no initializers, which
            // would run afterwards and overwrite the views.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only PlaceholderViewHolder overrides this to return true.
         */
        public boolean isPlaceholder() {
            return false;
        }

        void bind(MissionItem item, List<Object> payloads) {
            // Subclasses call this first, so click handlers see the current item even when a
            // payload skips the rest of the rebinding.
            mMissionItem = item;
        }
    }

    /**
     * Regular mission row, drawn in one of two states: in progress (play button, progress, timer)
     * or completed (claim button and reward).
     */
    class MissionViewHolder extends BaseMissionViewHolder {
        @BindView
        ImageView mBg;

        @BindView
        ImageView mBgColor;

        @BindView
        FrameLayout mIconContainer;

        @BindView
        ImageView mIcon;

        @BindView
        TextView mTitle;

        @BindView
        TextView mDifficultyTxt;

        @BindView
        FloatProgressBar mProgress;

        @BindView
        TimerTextView mTimer;

        @BindView
        TextView mTimeIsOverTextView;

        @BindView
        BitmapShimmerFrame mPlayButtonContainer;

        @BindView
        Button mPlayButton;

        @BindView
        BitmapShimmerFrame mClaimButtonContainer;

        @BindView
        Button mClaimButton;

        @BindView
        ImageView mCompleteMedal;

        @BindView
        ImageView mRewardIcon;

        @BindView
        TextView mRewardValue;

        @BindView
        @Nullable
        View mDivider;

        @BindView
        Group mVipRibbons;

        MissionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(MissionItem item, List<Object> payloads) {
            super.bind(item, payloads);
            // Only the first payload is read and cast, so any payload posted to this holder must
            // be a MissionEvent.
            if (!payloads.isEmpty()) {
                MissionEvent missionEvent = (MissionEvent) payloads.get(0);
                switch (missionEvent) {
                    // These events leave the row untouched here; nothing in this class redraws it
                    // for them.
                    case CHANGE_PROGRESS:
                        break;

                    case PREPARE_CLAIM_REWARD:
                        break;

                    case READY_FOR_COMPLETE:
                        break;

                    case CLAIM_REWARD:
                        break;

                    // Refreshes title, progress and play button only, without resetting the rest
                    // of the row.
                    case DOWNLOAD:
                        bindCommon(item);
                        break;

                    case TIME_OVER:
                        break;

                    // Re-evaluates only the ribbon against the current VIP state.
                    case VIP:
                        bindVipRibbon(item);
                        break;

                    // Any other event falls back to a full state bind, as with empty payloads.
                    default:
                        bindState(item);
                        break;
                }
            } else {
                bindState(item);
            }
        }

        void bindState(MissionItem item) {
            // Product.COMPLETED selects the claim layout; every other state shows the in-progress
            // layout.
            if (item.getState() == Product.COMPLETED) {
                bindCompleted(item);
                return;
            }

            bindInProgress(item);
        }

        void bindInProgress(MissionItem item) {
            // Reset first: the holder may be recycled from a completed or altered row, and each
            // step below only turns on what this item needs.
            resetViews();

            // Removes the completed-state tint that bindCompleted applies.
            mBgColor.setColorFilter(null);
            mIcon.setImageResource(item.getIconResId());

            // -1 means the mission has no difficulty label
            int difficultyId = item.getDifficultyTextResId();
            if (difficultyId != -1) {
                mDifficultyTxt.setVisibility(View.VISIBLE);
                mDifficultyTxt.setText(difficultyId);
            }

            bindTitle(item);
            bindProgress(item);
            bindPlayButton(item);

            // resetViews hid the ribbon group, so this call decides its final visibility.
            bindVipRibbon(item);

            // start timer if exists
            if (item.hasTimer()) {
                mTimer.setVisibility(View.VISIBLE);
                mTimer.startWithTimeLeft(item.getTimeLeft());
            }

            // show play button
            mPlayButtonContainer.setVisibility(View.VISIBLE);
            // Shimmer is opt-in per item; resetViews has already stopped any running one.
            if (item.isShimmerEnabled()) {
                mPlayButtonContainer.startShimmer();
            }
        }

        void bindCompleted(MissionItem item) {
            resetViews();

            mClaimButtonContainer.setVisibility(View.VISIBLE);
            // Shimmer runs only while the reward can be claimed and the item allows it; otherwise
            // the button still shows, just disabled.
            if (item.isClaimAvailable() && item.isShimmerEnabled()) {
                mClaimButtonContainer.startShimmer();
            }

            mClaimButton.setEnabled(item.isClaimAvailable());
            mRewardIcon.setVisibility(View.VISIBLE);
            mRewardValue.setVisibility(View.VISIBLE);

            mBgColor.setColorFilter(AppContext.getInstance().getColor(R.color.missions_list_item_mission_complete_bg));
            mIcon.setImageResource(R.drawable.missions_complete_mission_icon);

            mTitle.setText(AppContext.getInstance().getString(R.string.mission_complete, item.getTitle()));

            mRewardValue.setText(String.valueOf(item.getMission().getReward().getValue()));

            ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) mRewardIcon.getLayoutParams();
            // STARS gets the star icon and its own bottom margin; every other reward type gets the
            // coin icon and coin margin. Only the bottom margin is replaced, the other three are
            // kept.
            if (item.getMission().getRewardType() == RewardType.STARS) {
                mRewardIcon.setImageResource(R.drawable.missions_reward_stars);
                int marginBottom = AppContext.getInstance().getDimensionPixelSize(mRewardIcon.getContext(), R.dimen.missions_list_item_reward_stars_icon_margin_bottom);
                iconLayoutParams.setMargins(iconLayoutParams.leftMargin, iconLayoutParams.topMargin, iconLayoutParams.rightMargin, marginBottom);
            } else {
                mRewardIcon.setImageResource(R.drawable.missions_reward_coins);
                int marginBottom = AppContext.getInstance().getDimensionPixelSize(mRewardIcon.getContext(), R.dimen.missions_list_item_reward_coins_icon_margin_bottom);
                iconLayoutParams.setMargins(iconLayoutParams.leftMargin, iconLayoutParams.topMargin, iconLayoutParams.rightMargin, marginBottom);
            }
        }

        /**
         * Partial refresh for DOWNLOAD events; unlike bindInProgress it skips resetViews.
         */
        private void bindCommon(MissionItem item) {
            bindTitle(item);
            bindProgress(item);
            bindPlayButton(item);
        }

        private void bindTitle(MissionItem item) {
            mTitle.setText(item.getTitle());
        }

        private void bindProgress(MissionItem item) {
            // Only ever shows the bar; hiding it relies on resetViews having run.
            if (item.hasProgress()) {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(item.getProgress());
            }
        }

        private void bindPlayButton(MissionItem item) {
            // Only DAILY and SECRET_PUZZLE missions change the button; for other types it keeps
            // its current text and enabled state.
            if (item.getType() == MissionType.DAILY || item.getType() == MissionType.SECRET_PUZZLE) {
                mPlayButton.setText(item.getPlayButtonText());
                mPlayButton.setEnabled(item.isPlayButtonEnabled());
            }
        }

        private void bindVipRibbon(MissionItem item) {
            // Shown only for VIP-only missions while VIP is inactive: VIP-only with VIP active
            // gives GONE, VIP-only without VIP gives VISIBLE.
            boolean showRibbon = item.isVipOnly() && !BillingState.getInstance().isVipActive();
            mVipRibbons.setVisibility(showRibbon ? View.VISIBLE : View.GONE);
        }

        private void resetViews() {
            // Restores alpha, scale and translation to neutral values so a recycled row keeps no
            // leftover visual changes.
            itemView.setAlpha(1.0f);
            mIconContainer.setAlpha(1.0f);
            mTitle.setAlpha(1.0f);
            mTimer.setAlpha(1.0f);
            mProgress.setAlpha(1.0f);
            mPlayButtonContainer.setAlpha(1.0f);
            mCompleteMedal.setAlpha(1.0f);
            mClaimButtonContainer.setAlpha(1.0f);

            itemView.setScaleX(1.0f);
            mRewardIcon.setScaleX(1.0f);
            mRewardIcon.setScaleY(1.0f);
            mRewardValue.setScaleX(1.0f);
            mRewardValue.setScaleY(1.0f);
            mClaimButtonContainer.setScaleX(1.0f);
            mClaimButtonContainer.setScaleY(1.0f);
            mProgress.setScaleX(1.0f);
            mProgress.setScaleY(1.0f);

            // Hides every optional part; the bind methods re-show only those the current item
            // needs.
            mTimer.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mRewardIcon.setVisibility(View.GONE);
            mRewardValue.setVisibility(View.GONE);
            mPlayButtonContainer.setVisibility(View.GONE);
            mClaimButtonContainer.setVisibility(View.GONE);
            mCompleteMedal.setVisibility(View.GONE);

            mVipRibbons.setVisibility(View.GONE);
            mDifficultyTxt.setVisibility(View.GONE);

            itemView.setTranslationX(0);
            mPlayButton.setEnabled(true);

            // Stopping both shimmers keeps a recycled row from animating a button it no longer
            // shows.
            mPlayButtonContainer.stopShimmer();
            mClaimButtonContainer.stopShimmer();
        }

        @OnClick
        void onPlayButtonClick() {
            // Reports the item from the last bind, not one looked up by adapter position.
            mPlayButtonCallback.onClick(mMissionItem);
        }

        @OnClick
        void onClaimButtonClick() {
            mClaimButtonCallback.onClick(mMissionItem);
        }
    }

    /**
     * Row with no bound views; it differs from the base only by answering true to isPlaceholder.
     */
    class PlaceholderViewHolder extends BaseMissionViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isPlaceholder() {
            return true;
        }
    }

    /**
     * Summary row showing completed versus target counts, a chest and a coloured progress bar, all
     * taken from an ObsaVexItem.
     */
    class ObsaVexViewHolder extends BaseMissionViewHolder {
        @BindView
        TextView mCompletedCounter;

        @BindView
        TextView mTargetCounter;

        @BindView
        ConstraintLayout mProgressContainer;

        @BindView
        FloatProgressBar mProgress;

        @BindView
        ImageView mChest;

        @BindView
        View mProgressShine;

        ObsaVexViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(MissionItem item, List<Object> payloads) {
            super.bind(item, payloads);
            if (!payloads.isEmpty()) {
                // The casts to ObsaVexItem hold because getItemViewType gives this holder's view
                // type only to ObsaVexItem positions.
                MissionEvent missionEvent = (MissionEvent) payloads.get(0);
                switch (missionEvent) {
                    // CHEST refreshes only the chest; CHANGE_PROGRESS and CLAIM_REWARD leave the
                    // row as it is; anything else rebinds fully.
                    case CHEST:
                        bindChest((ObsaVexItem) item);
                        break;

                    case CHANGE_PROGRESS:
                        break;

                    case CLAIM_REWARD:
                        break;

                    default:
                        bindData((ObsaVexItem) item);
                        break;
                }
            } else {
                bindData((ObsaVexItem) item);
            }
        }

        void bindData(ObsaVexItem item) {
            // Reset runs before bindChest so the chest can be hidden again if the item says so.
            resetViews();

            bindChest(item);

            mCompletedCounter.setText(String.valueOf(item.getCompletedCount()));
            mTargetCounter.setText(String.valueOf(item.getTargetCount()));

            bindProgress(item);
        }

        private void bindChest(ObsaVexItem item) {
            ChestResources resource = item.getChestResources();
            mChest.setImageResource(resource.getChestImage());
            // INVISIBLE rather than GONE keeps the chest's space in the layout.
            mChest.setVisibility(item.isChestVisible() ? View.VISIBLE : View.INVISIBLE);
        }

        private void bindProgress(ObsaVexItem item) {
            ChestResources resource = item.getChestResources();
            // Two colours from the item's chest resources, blended from the top colour at the
            // upper edge into the bottom colour.
            int[] progressColors = {
                    AppContext.getInstance().getColor(resource.getProgressTopColor()),
                    AppContext.getInstance().getColor(resource.getProgressBottomColor())
            };
            // A new drawable is built on each bind, so the bar's colours follow whichever chest
            // the item currently reports.
            GradientDrawable progressBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, progressColors);
            progressBgDrawable.setCornerRadius(AppContext.getInstance().getDimension(mProgress.getContext(), R.dimen.missions_list_item_super_mission_progress_corners_radius));
            mProgress.setProgressDrawable(progressBgDrawable);

            mProgress.setProgress(item.getProgress());
        }

        private void resetViews() {
            // Undoes chest hiding and any scale or alpha left on a recycled row.
            mChest.setVisibility(View.VISIBLE);
            mProgressContainer.setScaleX(1.0f);
            mProgressContainer.setScaleY(1.0f);
            itemView.setAlpha(1.0f);
            mCompletedCounter.setAlpha(1.0f);
        }

    }

    /**
     * Cross-promotion row that binds from the item's DescriptionPresenter and ignores payloads, so
     * every bind is a full one.
     */
    class LanviTecViewHolder extends BaseMissionViewHolder {
        @BindView
        TimerTextView mTimer;

        @BindView
        ImageView mImage;

        @BindView
        Button mButton;

        LanviTecViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(MissionItem item, List<Object> payloads) {
            super.bind(item, payloads);
            // Any other item type leaves the views as they were, apart from the stored item.
            if (!(item instanceof LanviTecMissionItem)) {
                return;
            }

            LanviTecMissionItem lanviTecItem = (LanviTecMissionItem) item;
            DescriptionPresenter data = lanviTecItem.getData();
            // Unlimited data hides the timer; otherwise a countdown is started.
            if (data.isUnlimited()) {
                mTimer.setVisibility(View.GONE);
            } else {
                mTimer.setVisibility(View.VISIBLE);

                // Both mFinishTime and TimeProvider are in seconds; the remaining seconds are
                // added to the device clock in milliseconds. Example: finish 1000 s and provider
                // time 940 s give 60 s, so endTime is current millis plus 60000; a finish time
                // already passed gives an end time in the past.
                long secondsLeft = data.mFinishTime - TimeProvider.getCurrentTimeSeconds();
                long endTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(secondsLeft);
                mTimer.startWithTimeLeft(endTime);
            }

            // Picasso shows the placeholder until the icon loads into mImage asynchronously; a
            // later load into the same view replaces this request.
            Picasso.get()
                    .load(data.mPackageIcon)
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .into(mImage);

            // Uses the get label when showsGetButton is true, the participate label otherwise.
            mButton.setText(data.showsGetButton() ? R.string.ps_item_ads_dialog_get : R.string.participate);
        }

        @OnClick
        void onPlayButtonClick() {
            // Reuses the play callback, so cross-promotion clicks arrive through the same listener
            // as regular play clicks.
            mPlayButtonCallback.onClick(mMissionItem);
        }
    }

    /**
     * Row for NoMissionItem positions; it binds nothing beyond the stored item.
     */
    class NoMissionsViewHolder extends BaseMissionViewHolder {
        NoMissionsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
