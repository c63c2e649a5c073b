/*
 * Builds a JSON request for promo banner actions: the constructor fills a PromoBannerAction with
 * the event text and platform, and build serializes it with Gson.
 */
package com.rentania.mpuzzle.android.api.builder;

import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerAction;
import com.google.gson.Gson;

public class PromoBannersActionBuilder {
    private PromoBannerAction mAction = null;

    public PromoBannersActionBuilder(ACTION_EVENT event, String platform) {
        mAction = new PromoBannerAction();
        // toString is overridden below, so mType gets the dotted event string rather than the
        // constant name GET_ACTIONS.
        mAction.mType = event.toString();
        mAction.mPlatform = platform;
    }

    public String build() {
        Gson gson = new Gson();
        return gson.toJson(mAction);
    }

    public enum ACTION_EVENT {
        GET_ACTIONS("xsf.lanvitec.events.input.GetActions");

        private final String event;

        ACTION_EVENT(String text) {
            this.event = text;
        }

        public String toString() {
            return this.event;
        }

    }
}
