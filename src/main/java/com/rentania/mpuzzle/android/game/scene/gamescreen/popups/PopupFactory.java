/*
 * Builds configured CustomTextPopup instances: a text popup with a text id and yes event, a
 * question popup identical to it, and an info popup that relabels yes as OK and hides the no
 * button.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.gamelibrary.R;

import org.andengine.engine.Engine;

public class PopupFactory {
    public static CustomTextPopup createTextPopup(GameFragment fragment, Engine engine, int textId, int yesEvent) {
        CustomTextPopup popup = new CustomTextPopup(fragment, engine);
        popup.setTextId(textId);
        popup.setYesEvent(yesEvent);
        return popup;
    }

    public static TextPopup createQuestionPopup(GameFragment fragment, Engine engine, int textId, int yesEvent) {
        // Question popups use the default yes/no labels, so they need nothing added.
        return createTextPopup(fragment, engine, textId, yesEvent);
    }

    public static TextPopup createInfoPopup(GameFragment fragment, Engine engine, int textId, int yesEvent) {
        CustomTextPopup popup = createTextPopup(fragment, engine, textId, yesEvent);
        popup.setYesButtonTextId(R.string.popup_ok);
        popup.setShowNoButton(false);
        return popup;
    }
}
