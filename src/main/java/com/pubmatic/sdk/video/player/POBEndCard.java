package com.pubmatic.sdk.video.player;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.CompanionAd;

/**
 * Base view for end cards. Subclasses report close, URL, replay and companion selection through
 * the listener passed to setListener, which is package-private, so only this package can attach
 * it.
 */
public abstract class POBEndCard extends FrameLayout {

    /**
     * Constructor.
     *
     * @param context The context of the current state of the application/object.
     */
    public POBEndCard(@NonNull Context context) {
        super(context);
    }

    /**
     * Listener to handle end card events.
     *
     * @param listener Sets the listener to get event callbacks.
     */
    abstract void setListener(EndCardListener listener);

    /**
     * One callback per end card user action.
     */
    interface EndCardListener {
        /**
         * callback when user clicks on close button.
         */
        void onCloseClicked();

        /**
         * call back when user click URL.
         *
         * @param url CTA URL.
         */
        void onUrlClicked(String url);

        /**
         * callback when user clicks on replay button.
         */
        void onReplayClicked();

        /**
         * Call back for companion ad selection for 3rd party end card
         *
         * @param companionAd Companion ad.
         */
        void onCompanionSelected(CompanionAd companionAd);
    }
}
