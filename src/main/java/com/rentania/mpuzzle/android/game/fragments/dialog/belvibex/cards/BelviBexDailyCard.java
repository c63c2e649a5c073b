/*
 * Card for a daily puzzle whose buttons depend on subscription and lock state. The constructor
 * passes the general click listener to the base class and keeps four more, one per button.
 * applyButtonsState then hides every button and shows the set that fits, and each button's click
 * hands this card to its own listener. The fly animation depends only on whether the puzzle counts
 * as unlocked, and setLoading toggles an overlay; progress and downloading keep the base no-op
 * behaviour.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RawRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextDailyPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.CardClickListener;
import com.rentania.utils.AppContext;

public class BelviBexDailyCard extends BelviBexCard<NextDailyPuzzle> {


    @BindView
    ImageView mBelviBexMask;
    @BindView
    Button mUnlockForCoinsButton;
    @BindView
    Button mPlayButton;
    @BindView
    Button mWatchAdsButton;
    @BindView
    TextView mWatchAdsDescription;
    @BindView
    Button mSubscribeButton;
    @BindView
    TextView mSubscribeDescription;
    @BindView
    FrameLayout mLoadingLayout;


    private final CardClickListener<BelviBexCard> watchAdsListener;
    private final CardClickListener<BelviBexCard> subscribeListener;
    private final CardClickListener<BelviBexCard> unlockListener;
    private final CardClickListener<BelviBexCard> playListener;
    /**
     * Fixed at construction; the buttons are not recomputed if the subscription changes later.
     */
    private boolean subscribed;

    public BelviBexDailyCard(NextDailyPuzzle puzzle,
                               LayoutInflater layoutInflater,
                               ViewGroup parent, boolean subscribed, CardClickListener<BelviBexCard> clickListener,
                               CardClickListener<BelviBexCard> watchAdsListener,
                               CardClickListener<BelviBexCard> subscribeListener,
                               CardClickListener<BelviBexCard> unlockListener,
                               CardClickListener<BelviBexCard> playListener) {
        super(puzzle, layoutInflater, parent, clickListener);
        this.watchAdsListener = watchAdsListener;
        this.subscribeListener = subscribeListener;
        this.unlockListener = unlockListener;
        this.playListener = playListener;
        this.subscribed = subscribed;
        // Needs the subscribed field set above; calling it earlier would always take the
        // unsubscribed branch.
        applyButtonsState();
    }

    private void applyButtonsState() {
        // Every view is first reset to hidden, so the branches below only need to switch views on.
        mBelviBexMask.setImageResource(R.drawable.daily_mask);
        mBelviBexMask.setVisibility(View.VISIBLE);
        mUnlockForCoinsButton.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mWatchAdsButton.setVisibility(View.GONE);
        mWatchAdsDescription.setVisibility(View.GONE);
        mSubscribeButton.setVisibility(View.GONE);
        mSubscribeDescription.setVisibility(View.GONE);
        // Subscribers see the subscribe button relabelled as open-all plus the play button,
        // whatever the puzzle's lock state.
        if (subscribed) {
            mSubscribeDescription.setVisibility(View.VISIBLE);
            mSubscribeButton.setVisibility(View.VISIBLE);
            mSubscribeButton.setText(R.string.daily_card_open_all);
            mPlayButton.setVisibility(View.VISIBLE);
        } else {
            // Example: a locked puzzle that requires a subscription and is coin-unlockable shows
            // the subscribe button, its description and the coin button; the same puzzle without
            // coin unlocking shows the watch-ads button and its description instead of the coin
            // button.
            if (puzzle.isLocked()) {
                if (puzzle.isSubscriptionRequired()) {
                    mSubscribeButton.setVisibility(View.VISIBLE);
                    mSubscribeDescription.setVisibility(View.VISIBLE);
                }
                if (puzzle.isCoinUnlockable()) {
                    mUnlockForCoinsButton.setVisibility(View.VISIBLE);
                } else {
                    mWatchAdsButton.setVisibility(View.VISIBLE);
                    mWatchAdsDescription.setVisibility(View.VISIBLE);
                }
            } else {
                // An unlocked puzzle without a subscription can be played directly.
                mPlayButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.next_puzzle_daily_card;
    }

    /**
     * A locked puzzle still counts as unlocked when it is available: locked=true and
     * available=true gives true, and only locked with unavailable gives false.
     */
    private boolean isUnlocked() {
        return !puzzle.isLocked() || puzzle.isAvailable();
    }

    @Override
    public int getBackHeight() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_back_height);
    }

    @Override
    public int getBackWidth() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_back_width);
    }

    @RawRes
    @Override
    public int getFlyAnimation(int position, int total) {
        if (isUnlocked()) {
            return R.raw.next_puzzle_card_fly;
        } else {
            return R.raw.next_puzzle_daily_card_fly_locked;
        }
    }

    @Override
    public int getFrontHeight() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_height);
    }

    @Override
    public int getFrontWidth() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_width);
    }

    @Override
    public int getOffset() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_width);
    }

    @Override
    public int getMarginBottom() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_daily_card_margin_bottom);
    }

    @OnClick
    void onPlayButtonClick() {
        playListener.onClick(this);
    }

    /**
     * Reaches subscribeListener whether the button reads as subscribe or, for subscribers, as
     * open-all; the listener gets the same call in both cases.
     */
    @OnClick
    void onSubscribeButtonClick() {
        subscribeListener.onClick(this);

    }

    @OnClick
    void onUnlockForCoinsButtonClick() {
        unlockListener.onClick(this);

    }

    @OnClick
    void onWatchAdsButtonClick() {
        watchAdsListener.onClick(this);
    }

    @Override
    public void setLoading(boolean isLoading) {
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);

    }
}
