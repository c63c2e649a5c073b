/*
 * Shows the top bar during the reward screen and counts its coin display up as coin items land.
 * The constructor and updateCoinsCount take the CoinsManager balance as the starting total and add
 * the reward to get the target total. flyItemEnded then sets the display to an interpolated value
 * for each landed coin through getMiddleCoinsCount. Star flight events do nothing, and
 * updateStarsCount only stores the count.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.ITopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

public class CardRewardTopbarHelperImpl implements ITopBarFragment, CardRewardTopbarHelper {
    public enum FlyItem {STAR, COIN}

    private FragmentLikeActivity mActivity;

    private int mCoinsTotal;
    private int mCoinsPreTotal;
    private int mStarsCount;

    public CardRewardTopbarHelperImpl(FragmentLikeActivity activity, int addCoins, int totalStarsCount) {
        mActivity = activity;
        mStarsCount = totalStarsCount;
        mCoinsPreTotal = CoinsManager.getInstance().getCoinsCount();
        mCoinsTotal = mCoinsPreTotal + addCoins;
    }

    @Override
    public void flySetStarted(FlyItem type) {
    }

    @Override
    public void flySetEnded(FlyItem type) {
    }

    @Override
    public void flyItemStarted(FlyItem type, int index, int count) {
    }

    @Override
    public void flyItemEnded(FlyItem type, int index, int count) {
        if (type == FlyItem.COIN) {
            int middleCoinsCount = getMiddleCoinsCount(index, count, mCoinsTotal, mCoinsPreTotal);
            startCoinGlowAnimation(middleCoinsCount);
        }
    }


    /**
     * Gives the displayed total after the item at index, out of count items, lands. The last item
     * always shows total. If the reward is no larger than count, each item adds one, capped at
     * total. Otherwise each item adds (total - preTotal) / count, rounded down. Example: with
     * preTotal 1000, total 1050 and count 9, the step is 5, so index 0 gives 1005, index 7 gives
     * 1040 and index 8 gives 1050.
     */
    private static int getMiddleCoinsCount(int index, int count, int total, int preTotal) {
        int lastIndex = index + 1;

        //значение последней монетки
        if (lastIndex >= count) {
            return total;
        }

        int fullCoinCount = total - preTotal;

        if (fullCoinCount <= count) {
            int itemCount = index + 1;
            return Math.min(preTotal + itemCount, total);
        }

        int step = fullCoinCount / count;

        return preTotal + (lastIndex) * step;
    }

    @Override
    public void showTopbar() {
        mActivity.getTopBarFragment().setBackVisible(false);
        mActivity.showTopBar(this, true);
    }

    @Override
    public void hideTopbar() {
        // Refreshes the top bar before hiding it, then restores the back button that showTopbar
        // hid.
        TopBarFragment.update(true);
        mActivity.hideTopBar(true);
        mActivity.getTopBarFragment().setBackVisible(true);
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    public void startCoinGlowAnimation(int coinsCount) {
        TopBarFragment topBarFragment = mActivity.getTopBarFragment();
        if (topBarFragment != null)
            mActivity.runOnUiThread(() -> topBarFragment.setCoinsCount(coinsCount));
    }

    @Override
    public void updateCoinsCount(int addCoins) {
        mCoinsPreTotal = CoinsManager.getInstance().getCoinsCount();
        mCoinsTotal = mCoinsPreTotal + addCoins;
    }

    @Override
    public void updateStarsCount(int count) {
        mStarsCount = count;
    }
}
