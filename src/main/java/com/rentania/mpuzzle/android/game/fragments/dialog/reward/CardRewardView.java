/*
 * View contract for the reward card screen: the presenter calls these methods to animate cards,
 * flights and card fronts, and to close the window, passing delays and durations in milliseconds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface CardRewardView {
    void startShowAnim(CardType... cardTypes);

    void startFlyStars(CardType cardType, int startAfter, long duration, long fadeDuration);

    void openLevelInfoDialog(CardType cardType, int count);

    void hideStarsOnCard(CardType cardType);

    void hideFrontContent(CardType cardType, int delay, int duration);

    void hideFront(long delay, long duration, CardType cardType);

    void showFront(CardType cardType);

    void prepareCoinsToFly(CardType cardType, long delay, long duration);

    void startFlyCoins(CardType cardType, int startAfter, long duration, long alphaDuration);

    void createBonusCard();

    void moveToCenter(long delay, int duration);

    void showCardBonusControls(long delay);

    void closeWindow();
}
