/*
 * Declares what the card screen's view must do: show or hide its controls, title, cards and next
 * puzzles, change how it takes touches, and expose offer clicks as an Observable. The methods that
 * animate take an Action, which runs when the animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import io.reactivex.Observable;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem;
import com.rentania.utils.Action;

import java.util.List;

import listitems.ClickEvent;

public interface BelviBexView {

    void startCardsPulsation();

    void showError();

    /**
     * A caller gets ClickEvent values only by subscribing to the returned Observable.
     */
    Observable<ClickEvent> getOfferClickObservable();

    void initNextPuzzles(List<BelviBexItem> puzzleItems, boolean royalty);

    void setControlsVisibility(boolean visible, boolean animated);

    void setTitleVisibility(boolean visible, boolean animated);

    void showNextPuzzles(Action onShowAnimationEndAction);

    void hideNextPuzzles(Action onHideAnimationEndAction);

    /**
     * The containerId is passed with the hide request, and the Action follows the same
     * end-of-animation convention as the other hide calls.
     */
    void hideBelviBex(int containerId, Action onHideAnimationEndAction);

    void setClickThroughEnabled(boolean clickThroughEnabled);

    void setInteractive(boolean interactive);

    void setCardsVisibility(boolean visible);

    void hideControls();

    /**
     * The work to run is passed as an Action rather than done after the call returns, so a caller
     * puts its follow-up steps in the callback.
     */
    void waitPreDraw(Action onPreDrawAction);

    void setNextPuzzlesSelectable(boolean selectable);
}
