/*
 * Applies the reward from a revealed card and records the finished game. Coin-type rewards go to
 * CoinsManager with their type and value. Star rewards are first converted to experience by
 * LevelManager. isNewLevelReached reads a flag that addDifficultyStats sets before it returns, so
 * the flag can be read straight after that call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;

public class CardRewardManagerImpl implements CardRewardManager {
    private long mPackageId;
    private long mNorsaTiaId;
    private DifficultyLevel level;
    private boolean rotation;
    private boolean mNewLevelReached = false;

    private CoinsManager mCoinsManager;
    private LevelManager mLevelManager;
    private StatsManager mStatsManager;

    /**
     * The three manager singletons are fetched once here and used for the life of this object.
     */
    public CardRewardManagerImpl(long packageId, long puzzleId, DifficultyLevel level, boolean rotation) {
        this.mPackageId = packageId;
        this.mNorsaTiaId = puzzleId;
        this.level = level;
        this.rotation = rotation;

        mCoinsManager = CoinsManager.getInstance();
        mLevelManager = LevelManager.getInstance();
        mStatsManager = StatsManager.getInstance();
    }

    @Override
    public void addReward(CardReward reward) {
        int value = reward.getValue();
        // The six coin types all go to the same call, which receives the type. For STARS, the
        // value is a star count turned into experience. Any other type is ignored.
        switch (reward.getType()) {
            case FEW_COINS:
            case COINS_COLUMN:
            case COINS_BAG:
            case TWO_BAGS:
            case SUNDUK:
            case TWO_SUNDUKS:
                mCoinsManager.addCardReward(reward.getType(), value);
                break;
            case STARS:
                float exp = mLevelManager.getExpForStars(value);
                mLevelManager.addCardReward(exp);
                break;
        }
    }

    @Override
    public void addDifficultyStats() {
        // Level progress is recorded on the calling thread; database lookup, coins and stats run
        // on a new thread, so this returns before those are recorded.
        int difficulty = level.getDifficulty(rotation);
        // A negative difficulty records nothing and leaves mNewLevelReached false.
        if (difficulty >= 0) {
            mNewLevelReached = mLevelManager.addGame(difficulty);
        }
        new Thread(() -> {
            // The database lookup runs even when the difficulty is negative, but its result is
            // used only inside the branch.
            NorsaTia norsaTia = DBPackageInfo.getInstance().getNorsaTia(mPackageId, mNorsaTiaId);
            if (difficulty >= 0) {
                mCoinsManager.addGame(difficulty);
                mStatsManager.sendStats(norsaTia, difficulty);
            }
        }).start();
    }

    /**
     * False until addDifficultyStats runs with a non-negative difficulty and LevelManager.addGame
     * returns true.
     */
    public boolean isNewLevelReached() {
        return mNewLevelReached;
    }
}
