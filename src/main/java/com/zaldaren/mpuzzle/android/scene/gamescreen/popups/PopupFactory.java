/*
 * Static helpers that build CustomTextPopup instances: createTextPopup sets the text and yes
 * event, and the other two start from it. The info variant relabels yes to the OK string and hides
 * the No button. The question variant returns the popup unchanged, keeping the Yes and No labels
 * the constructor sets.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.os.Handler;

import com.zaldaren.mpuzzle.android.gamelibrary.R;

import org.andengine.b.a_2;

public class PopupFactory {
    public static TextPopup createInfoPopup(final Context context,
                                            final a_2 gameScene,
                                            final Handler handler,
                                            final int textId,
                                            final int yesEvent) {
        final CustomTextPopup popup = createTextPopup(context, gameScene, handler, textId, yesEvent);

        popup.setYesButtonTextId(R.string.popup_ok);
        popup.setShowNoButton(false);

        return popup;
    }

    public static TextPopup createQuestionPopup(final Context context,
                                                final a_2 gameScene,
                                                final Handler handler,
                                                final int textId,
                                                final int yesEvent) {
        // Same popup as createTextPopup, returned as TextPopup.
        final CustomTextPopup popup = createTextPopup(context, gameScene, handler, textId, yesEvent);

        return popup;
    }

    public static CustomTextPopup createTextPopup(final Context context,
                                                  final a_2 gameScene,
                                                  final Handler handler,
                                                  final int textId,
                                                  final int yesEvent) {
        // Both other factories go through here, so the text and yes event are set the same way for
        // every popup they build.
        final CustomTextPopup popup = new CustomTextPopup(context, gameScene, handler);

        popup.setTextId(textId);
        popup.setYesEvent(yesEvent);

        return popup;
    }
}
