/*
 * Contract for a game screen: it toggles loading and progress indicators and the back, button,
 * music and sound states, shows items, pages and dialogs, registers click callbacks, and exposes
 * an Observable of ClickEvent.
 */
package com.jaldavo.sdk.internal;

import java.util.List;
import io.reactivex.Observable;

public interface GameScreenView {
    void hideLoading();

    void onItemClicked(Callback11 callback);

    void onItemLongClicked(Callback11 callback);

    Observable<ClickEvent> observeState();

    void setBackEnabled(boolean enabled);

    void setButtonsEnabled(boolean enabled, boolean secondaryEnabled);

    void setMusicEnabled(boolean enabled);

    void setProgressVisible(boolean visible, boolean secondaryVisible);

    void setSoundEnabled(boolean enabled);

    void showDialog(Callback11 callback);

    void showItems(List<Item2> items, boolean replace);

    void showLoading();

    void showPage(int page, Callback11 callback);
}
