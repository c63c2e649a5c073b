/*
 * Drives the reward card screen: decides which cards to deal, then sequences their reveal, the
 * flight of coins and stars to the top bar, and the optional video bonus card. The view reports
 * animation milestones back through animShowEnded, the fly callbacks and cardDissapeared, and each
 * callback schedules the next step. Most waits go through mPendingOps, so a screen tap can skip
 * them. mReward is the shared bonus reward: it is chosen in getCards or cardDissapeared, granted
 * in openBonusCard, and read by getType to decide whether items from the VIDEO card are coins or
 * stars. detachView cancels every pending timer and Rx delay.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;
import com.rentania.mpuzzle.android.user.level.LevelManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CardRewardPresenterImpl extends BasePresenterImpl<CardRewardView> implements CardRewardPresenter {
    /**
     * Caps the coin count used by calcCardStarsFlyDelay, so a large coin reward does not stretch
     * the stars card's wait without limit.
     */
    private static final int MAX_FLY_COINS = 9;
    public static final int REWARD_FLY_DURATION = 1600;
    public static final int REWARD_ALPHA_ANIMATION_DURATION = 150;
    private static final int CARD_DELAY_BEFORE_FLY = 2000;//время показа награды перед полётом

    private static final int CARD_FRONT_HIDE_DELAY = 500;
    public static final int DIALOG_CARD_2_FLY_DELAY = 300;
    private int CARD_BG_ALPHA_DELAY = 300;
    private int CARD_FRONT_CONTENT_ALPHA_DURATION = 600;
    private int CARD_FRONT_ALPHA_DURATION = 900;

    private int CARD_MOVE_CENTER_DELAY = 0;
    private int CARD_MOVE_CENTER_DURATION = 1000;
    private boolean STARS_FLY_VIA_DIALOG = true;
    private final int DELAY_OPEN_BONUS_CARD_AFTER_ADS = 500;

    private CardRewardManager mRewardManager;
    private CardRewardAdsProvider mAdsProvider;
    private CardRewardTopbarHelper mTopbarHelper;
    private CardSoundManager mSoundManager;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private int mCoinsCount;
    private int mStarsCount;

    private BonusRewardProvider mRewardProvider;
    private CardReward mReward;//текущая бонусная награда
    private LevelManager mLevelManager;

    /**
     * Holds the delayed card flights; onClickScreen fast-forwards them and detachView cancels
     * them.
     */
    private PendingOpsManager mPendingOps = new PendingOpsManager();

    /**
     * Set by applyReward when a stars bonus reaches the next level; cardDissapeared then closes
     * the window instead of dealing another bonus card.
     */
    private boolean mSkipNextBonusCard = false;

    public CardRewardPresenterImpl(CardRewardAdsProvider adsProvider,
            BonusRewardProvider rewardProvider,
            CardRewardManager rewardManager,
            CardRewardTopbarHelper topbarHelper,
            CardSoundManager soundManager,
            int starsCount,
            int coinsCount) {
        mAdsProvider = adsProvider;
        mRewardProvider = rewardProvider;
        mRewardManager = rewardManager;
        mTopbarHelper = topbarHelper;
        mSoundManager = soundManager;
        mStarsCount = starsCount;
        mCoinsCount = coinsCount;
        mLevelManager = LevelManager.getInstance();

        CardRewardPresenterImpl instance = this;

        // Each true value schedules openBonusCard 500 ms later on the main thread, and null and
        // false are ignored. The delay is kept in mCompositeDisposable, so detachView cancels it,
        // and RxJava disposes at once any delay added after that.
        mAdsProvider.getReturnFromAd().observeForever(isReturn -> {
            if (isReturn == null) return;

            if (isReturn) {
                Disposable disposable = Completable.complete()
                        .delay(DELAY_OPEN_BONUS_CARD_AFTER_ADS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> instance.openBonusCard());
                mCompositeDisposable.add(disposable);
            }
        });
    }

    @Override
    public List<CardType> getCards(boolean showAllCards, CardReward reward) {
        List<CardType> cards = new ArrayList<>();
        // First full deal: the coins and stars cards always, plus a video card only when ads exist
        // and the current stars do not already reach the next level. Example: 4 stars needed and 4
        // earned gives no video card.
        if (!mAdsProvider.isReturnedFromAd() && showAllCards) {
            cards.add(CardType.COINS);
            cards.add(CardType.STARS);

            boolean readyForLevelUp = mStarsCount >= mLevelManager.getStarsToNextLevel();

            if (mAdsProvider.hasAds() && !readyForLevelUp) {
                mReward = mRewardProvider.getRandomReward();
                cards.add(CardType.VIDEO);
            }
        } else { //если вернулись с рекламы или повторно показываем только карту с бонусом
            // A passed-in reward is reused; only null falls back to a random one.
            if (reward != null)
                mReward = reward;
            else
                mReward = mRewardProvider.getRandomReward();

            cards.add(CardType.VIDEO);
        }
        return cards;
    }

    @Override
    public void screenLoaded(boolean firstShow) {
        // Difficulty stats are recorded only on the first showing, so reopening the screen does
        // not count them twice.
        if (firstShow)
            mRewardManager.addDifficultyStats();

        mTopbarHelper.showTopbar();

        // Requests the show animation for all three types; animShowEnded continues each card once
        // the view reports it.
        mView.startShowAnim(CardType.VIDEO, CardType.COINS, CardType.STARS);
        mSoundManager.playAppearSound();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both the Rx delays and the pending flights are stopped so that no callback reaches a
        // detached view; the disposed composite cannot be reused afterwards.
        mCompositeDisposable.dispose();
        mPendingOps.cancel();
    }

    @Override
    public void animShowEnded(CardType cardType) {
        if (mView == null)
            return;

        switch (cardType) {
            // The video card waits for the user; its flight starts from openBonusCard.
            case VIDEO:
                break;

            case COINS:
                mView.showFront(cardType);

                startFlyCoins(CardType.COINS);
                break;

            case STARS:
                mView.showFront(cardType);

                // Example: with 20 coins the count is capped at 9, so stars wait for the ninth
                // coin's start offset plus 1600 ms.
                int startAfter = calcCardStarsFlyDelay();
                startFlyStars(CardType.STARS, mStarsCount, startAfter);
                break;
        }
    }

    /**
     * Returns the moment the last coin lands: the start offset of the last capped coin from
     * ViewFlyAnimHelper.calcDelays plus REWARD_FLY_DURATION.
     */
    private int calcCardStarsFlyDelay() {
        int count = Math.min(MAX_FLY_COINS, mCoinsCount);
        int[] delays = ViewFlyAnimHelper.calcDelays(count);
        int lastItemDelay = delays[delays.length - 1] + REWARD_FLY_DURATION;
        return lastItemDelay;
    }

    private void startFlyCoins(CardType cardType) {
        // Routed through mPendingOps so that onClickScreen can cut the 2000 ms showing time short.
        mPendingOps.runDelayed(() -> startFlyCoinsNow(cardType), CARD_DELAY_BEFORE_FLY);
    }

    private void startFlyCoinsNow(CardType cardType) {
        if (mView == null)
            return;

        // Timeline from now: prepareCoinsToFly and hideFrontContent both start at 300 ms and last
        // 600 ms, the coins fly from 0 for 1600 ms, and the front hides at 800 ms (300 + 500) over
        // 900 ms.
        mView.prepareCoinsToFly(cardType, CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION);
        mView.hideFrontContent(cardType, CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION);
        mView.startFlyCoins(cardType, 0, REWARD_FLY_DURATION, REWARD_ALPHA_ANIMATION_DURATION);
        mView.hideFront(CARD_BG_ALPHA_DELAY + CARD_FRONT_HIDE_DELAY, CARD_FRONT_ALPHA_DURATION, cardType);
    }

    private void startFlyStars(CardType cardType, int starsCount, int delay) {
        // The delay is captured now but applied only after the 2000 ms wait, inside
        // startFlyStarsNow.
        mPendingOps.runDelayed(() -> startFlyStarsNow(cardType, starsCount, delay), CARD_DELAY_BEFORE_FLY);
    }

    private void startFlyStarsNow(CardType cardType, int starsCount, int delay) {
        if (mView == null)
            return;

        // With STARS_FLY_VIA_DIALOG set, as this class sets it, the stars go to the level info
        // dialog after delay ms. dialogStarsFlyStarted is the callback that hides the card once
        // that flight begins.
        if (!STARS_FLY_VIA_DIALOG) {
            mView.hideFrontContent(cardType, CARD_BG_ALPHA_DELAY + delay, CARD_FRONT_CONTENT_ALPHA_DURATION);
            mView.startFlyStars(cardType, delay, REWARD_FLY_DURATION, REWARD_ALPHA_ANIMATION_DURATION);
            mView.hideFront(delay + CARD_FRONT_HIDE_DELAY, CARD_FRONT_ALPHA_DURATION, cardType);
        } else {
            // Kept in mCompositeDisposable so that detachView cancels the pending dialog opening.
            Disposable disposable = Completable
                    .complete()
                    .delay(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(() -> mView.openLevelInfoDialog(cardType, starsCount));
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void dialogStarsFlyStarted(CardType cardType) {
        if (mView == null)
            return;

        // Unlike the direct path, the content fade starts at once and the front hides after only
        // 500 ms, counted from the start of the dialog flight.
        mView.hideStarsOnCard(cardType);
        mView.hideFrontContent(cardType, 0, CARD_FRONT_CONTENT_ALPHA_DURATION);
        mView.hideFront(CARD_FRONT_HIDE_DELAY, CARD_FRONT_ALPHA_DURATION, cardType);
    }

    @Override
    public void clickBtnClose() {
        mView.closeWindow();
    }

    @Override
    public void onClickBtnVideo() {
        mAdsProvider.showVideoAds();
    }

    @Override
    public void openBonusCard() {
        // Requires mReward to have been set by getCards or cardDissapeared. The reward is granted
        // before any flight starts, so the top bar totals are ready when flyItemEnded runs.
        mView.showFront(CardType.VIDEO);

        applyReward(mReward);

        int count = mReward.getValue();

        switch (mReward.getType()) {
            case FEW_COINS:
            case COINS_COLUMN:
            case COINS_BAG:
            case TWO_BAGS:
            case SUNDUK:
            case TWO_SUNDUKS:
                startFlyCoins(CardType.VIDEO);
                break;

            case STARS:
                // Bonus stars start with no extra delay, unlike the stars card, which waits for
                // the coins.
                startFlyStars(CardType.VIDEO, count, 0);
                break;
        }
    }

    @Override
    public CardReward getBonusReward() {
        return mReward;
    }

    @Override
    public void cardDissapeared(CardType cardType) {
        if (mView == null)
            return;

        if (cardType == CardType.VIDEO) {
            // After the bonus card leaves, another random bonus card is dealt while ads remain,
            // unless a stars bonus has reached level-up.
            if (mAdsProvider.hasAds() && !mSkipNextBonusCard) {
                mReward = mRewardProvider.getRandomReward();

                mView.createBonusCard();
                mView.startShowAnim(CardType.VIDEO);
                mView.showCardBonusControls(0);
            } else {
                mView.closeWindow();
            }
        } else if (cardType == CardType.STARS) {
            // When a bonus reward was chosen, the bonus card is centered and its controls are
            // shown with delay 0; without one the window closes. Leaving the COINS card has no
            // effect here.
            if (mReward != null) {
                mView.moveToCenter(CARD_MOVE_CENTER_DELAY, CARD_MOVE_CENTER_DURATION);
                mView.showCardBonusControls(CARD_MOVE_CENTER_DELAY);
            } else {
                mView.closeWindow();
            }
        }
    }

    private void applyReward(CardReward reward) {
        int count = reward.getValue();

        switch (reward.getType()) {
            case FEW_COINS:
            case COINS_COLUMN:
            case COINS_BAG:
            case TWO_BAGS:
            case SUNDUK:
            case TWO_SUNDUKS:
                // For coins, the top bar helper recomputes its before and after totals from the
                // current coin balance plus count.
                mTopbarHelper.updateCoinsCount(count);
                break;

            case STARS:
                // Example: 5 stars to the next level and a 6-star reward make readyForLevelUp
                // true, so the next bonus card is skipped.
                boolean readyForLevelUp = count >= mLevelManager.getStarsToNextLevel();
                if (readyForLevelUp) //пропустить показ карты после показа анимации левелапа
                    mSkipNextBonusCard = true;

                mTopbarHelper.updateStarsCount(count);
                break;
        }

        // The reward manager receives every reward type, after the top bar has been updated.
        mRewardManager.addReward(reward);
    }

    @Override
    public void flySetStarted(CardType cardType) {
        if (mView == null)
            return;

        CardRewardTopbarHelperImpl.FlyItem type = getType(cardType, mReward);
        mTopbarHelper.flySetStarted(type);
    }

    @Override
    public void flySetEnded(CardType cardType) {
        if (mView == null)
            return;

        CardRewardTopbarHelperImpl.FlyItem type = getType(cardType, mReward);
        mTopbarHelper.flySetEnded(type);
    }

    @Override
    public void flyItemStarted(CardType cardType, int index, int count) {
        if (mView == null)
            return;

        CardRewardTopbarHelperImpl.FlyItem type = getType(cardType, mReward);
        mTopbarHelper.flyItemStarted(type, index, count);
    }

    @Override
    public void flyItemEnded(CardType cardType, int index, int count) {
        if (mView == null)
            return;

        CardRewardTopbarHelperImpl.FlyItem type = getType(cardType, mReward);
        mTopbarHelper.flyItemEnded(type, index, count);

        // Only coin items play a sound; the final one (index == count - 1, e.g. index 8 of 9) gets
        // the closing sound.
        if (type == CardRewardTopbarHelperImpl.FlyItem.COIN) {
            boolean lastSound = index == count - 1;
            mSoundManager.playCoinSound(lastSound);
        }
    }

    /**
     * Maps a card to what flies from it: the COINS and STARS cards are fixed, the VIDEO card
     * follows mReward's type, and it throws if no bonus reward was chosen.
     */
    private CardRewardTopbarHelperImpl.FlyItem getType(CardType cardType, CardReward reward) {
        CardRewardTopbarHelperImpl.FlyItem type = null;
        switch (cardType) {
            case COINS:
                type = CardRewardTopbarHelperImpl.FlyItem.COIN;
                break;

            case STARS:
                type = CardRewardTopbarHelperImpl.FlyItem.STAR;
                break;

            case VIDEO:
                if (reward == null)
                    throw new RuntimeException("reward for bonus card = null");

                switch (reward.getType()) {
                    case FEW_COINS:
                    case COINS_COLUMN:
                    case COINS_BAG:
                    case TWO_BAGS:
                    case SUNDUK:
                    case TWO_SUNDUKS:
                        type = CardRewardTopbarHelperImpl.FlyItem.COIN;
                        break;

                    case STARS:
                        type = CardRewardTopbarHelperImpl.FlyItem.STAR;
                        break;
                }

                break;
        }

        return type;
    }


    @Override
    public void screenClosed() {
        mTopbarHelper.hideTopbar();
    }

    @Override
    public CardReward getCurrentReward() {
        return mReward;
    }

    @Override
    public boolean onClickScreen() {
        // Returns false when nothing is waiting, leaving the tap to the caller; otherwise every
        // delayed flight runs at once and the tap is consumed.
        if (mPendingOps.isEmpty())
            return false;

        mPendingOps.runNow();
        return true;
    }
}
