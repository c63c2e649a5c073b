/*
 * Presenter contract for the card reward dialog, bound to a CardRewardView through MvpView. The
 * view reports clicks, screen load and close, and each card's show, disappear and fly animations.
 * The presenter supplies the cards to display, the current reward and a bonus reward.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.fragments.MvpView;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;

import java.util.List;

public interface CardRewardPresenter extends MvpView<CardRewardView> {

    List<CardType> getCards(boolean video, CardReward reward);

    boolean onClickScreen();

    void screenClosed();

    void clickBtnClose();

    void screenLoaded(boolean isFirst);

    void cardDissapeared(CardType card);

    void flyItemStarted(CardType card, int totalCount, int count);

    void flyItemEnded(CardType card, int totalCount, int count);

    void flySetStarted(CardType card);

    void flySetEnded(CardType card);

    void dialogStarsFlyStarted(CardType card);

    CardReward getBonusReward();

    CardReward getCurrentReward();

    void onClickBtnVideo();

    void animShowEnded(CardType card);

    void openBonusCard();
}
