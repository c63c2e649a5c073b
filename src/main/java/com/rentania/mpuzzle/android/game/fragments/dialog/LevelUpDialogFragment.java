/*
 * Shows the level-up dialog. It works out which level is being celebrated, grants coins at once
 * for coin levels, draws the level number as digit images, and when it is dismissed opens a reward
 * dialog if one is available. Odd levels reward coins and even levels an image pack. Fresh
 * creation computes and grants the reward; recreation only restores the level and availability
 * from the saved bundle, so coins are not granted twice. On dismissal the follow-up reward dialog
 * is opened through the activity's moveDialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.level.LevelProduct;
import com.rentania.utils.InternetFlow;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.util.LinkedList;

public class LevelUpDialogFragment extends ConfirmBaseDialogFragment {
    private ViewGroup mNumbersContainer;
    /**
     * Drives both the done-button label and whether onDismiss opens a reward dialog, so it is
     * saved with the instance state.
     */
    private boolean isRewardAvailable;
    /**
     * Not saved; it is derived again from the parity of mLevel after recreation.
     */
    private RewardType mRewardType;
    private int mLevel;

    private static final String STATE_LEVEL = "level";
    private static final String STATE_REWARD_AVAILABLE = "reward_available";

    private enum RewardType {
        coins,
        imagePack
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The early return skips the coin grant, the analytics event and levelAppShown, which must
        // run only once per level-up.
        if (savedInstanceState != null) {
            mLevel = savedInstanceState.getInt(STATE_LEVEL);
            mRewardType = mLevel % 2 == 0 ? RewardType.imagePack : RewardType.coins;
            isRewardAvailable = savedInstanceState.getBoolean(STATE_REWARD_AVAILABLE);
            return;
        }

        // Example: with getLevel() 7 and getLevelUpCount() 3 this gives 7 - 3 + 1 = 5. Level 5 is
        // odd, so the reward type is coins.
        mLevel = LevelManager.getInstance(mActivity).getLevel() - LevelManager.getInstance(mActivity).getLevelUpCount() + 1;
        mRewardType = mLevel % 2 == 0 ? RewardType.imagePack : RewardType.coins;

        if(mRewardType == RewardType.coins) {
            // Levels below 10 give 100 coins and level 10 and above give 150. showRewardDialog
            // applies the same rule, so the amount shown matches the amount granted.
            int coins = mLevel < 10 ? 100 : 150;
            if(coins == 100) {
                CoinsManager.getInstance(mActivity).addLevelReward100();
            } else {
                CoinsManager.getInstance(mActivity).addLevelReward150();
            }

            EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("LevelReward", coins, null);
        }

        // Runs after mRewardType is set, because availability depends on the reward type.
        isRewardAvailable = getRewardAvailability();
        LevelManager.getInstance(mActivity).levelAppShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_LEVEL, mLevel);
        outState.putBoolean(STATE_REWARD_AVAILABLE, isRewardAvailable);
    }

    @Override
    protected int getCenterViewLayoutId() {
        return R.layout.fragment_dialog_levelup;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.levelup);
    }

    @Override
    protected int getDoneButtonTextId() {
        // The label promises a reward only when onDismiss will actually open a reward dialog.
        return isRewardAvailable ? R.string.levelup_your_reward : R.string.popup_ok;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNumbersContainer = (ViewGroup) view.findViewById(R.id.numbers_container);

        fillNumbers();

        View close = view.findViewById(R.id.close);
        // In full-screen mode the close view is hidden, so the done button is the way out.
        if (isFullScreen()) {
            close.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDonePressed(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The reward dialog is requested before super.onDismiss runs.
        if (isRewardAvailable) {
            showRewardDialog();
        }

        super.onDismiss(dialog);
    }

    private void fillNumbers() {
        // Clearing first keeps the digits from being added twice if the view is created again.
        mNumbersContainer.removeAllViews();

        LinkedList<Integer> numbers = getNumbersOfInt(mLevel);

        while (!numbers.isEmpty()) {
            // pop takes from the head, which holds the most significant digit, so digits are added
            // left to right.
            int number = numbers.pop();
            View numberView = View.inflate(mActivity, R.layout.fragment_dialog_levelup_level, null);
            ImageView image = (ImageView) numberView.findViewById(R.id.image);
            image.setImageResource(getCounterTextureId(number));
            mNumbersContainer.addView(numberView);
        }
    }

    private void showRewardDialog() {
        switch (mRewardType) {
            case coins:
                Bundle coinsBundle = RewardCoinsDialogFragment.createBundle(mLevel < 10 ? 100 : 150);

                DialogTransactionParams.Builder coinsBuilder = new DialogTransactionParams.Builder();
                coinsBuilder.setClass(RewardCoinsDialogFragment.class);
                coinsBuilder.setBundle(coinsBundle);
                mActivity.moveDialog(coinsBuilder.build());

                break;
            case imagePack:
                Bundle imagePackBundle = RewardImagePackDialogFragment.createBundle(getRewardProduct());

                DialogTransactionParams.Builder imagePackBuilder = new DialogTransactionParams.Builder();
                imagePackBuilder.setClass(RewardImagePackDialogFragment.class);
                imagePackBuilder.setBundle(imagePackBundle);
                mActivity.moveDialog(imagePackBuilder.build());
                break;
        }
    }



    /**
     * Splits the value into decimal digits, most significant first. Example: 125 pushes 5, then 2,
     * then 1 onto the head, giving [1, 2, 5]. Zero or a negative value returns an empty list, so
     * no digits are drawn.
     */
    private LinkedList<Integer> getNumbersOfInt(int value) {
        LinkedList<Integer> list = new LinkedList<>();

        while (value > 0) {
            int number = value % 10;
            list.push(number);
            value /= 10;
        }

        return list;
    }

    private int getCounterTextureId(int number) {
        switch (number) {
            case 0:
                return R.drawable.final_anim_00_sm;
            case 1:
                return R.drawable.final_anim_01_sm;
            case 2:
                return R.drawable.final_anim_02_sm;
            case 3:
                return R.drawable.final_anim_03_sm;
            case 4:
                return R.drawable.final_anim_04_sm;
            case 5:
                return R.drawable.final_anim_05_sm;
            case 6:
                return R.drawable.final_anim_06_sm;
            case 7:
                return R.drawable.final_anim_07_sm;
            case 8:
                return R.drawable.final_anim_08_sm;
            case 9:
                return R.drawable.final_anim_09_sm;
        }

        // Any value outside 0 to 9 falls back to the zero image.
        return R.drawable.final_anim_00_sm;
    }

    private boolean getRewardAvailability() {
        boolean isRewardAvailable = false;
        switch (mRewardType) {
            case coins:
                isRewardAvailable = true;
                break;
            case imagePack:
                // An image pack counts as available only with an internet connection and a product
                // for the level.
                if(InternetFlow.isInternetAvailable(mActivity) && getRewardProduct() != null) {
                    isRewardAvailable = true;
                }
                break;
        }

        return isRewardAvailable;
    }

    private LevelProduct getRewardProduct() {
        LevelManager levelManager = LevelManager.getInstance(mActivity);
        // Looks up the product by the manager's current level, not by mLevel.
        int checkLevel = levelManager.getLevel();
        return levelManager.getLevelProductByLevel(checkLevel);
    }
}
