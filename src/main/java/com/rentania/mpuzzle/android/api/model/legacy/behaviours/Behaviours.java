/*
 * Gson model that groups the three named behaviours a reply can carry. Each one is null when its
 * key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy.behaviours;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Behaviours {
    /**
     * This field has no SerializedName, so Gson's field naming policy decides which JSON key fills
     * it.
     */
    public Date date;

    @SerializedName("VideoBeforeDaily")
    public Behaviour videoBeforeDaily;

    @SerializedName("InterstitialLogic")
    public Behaviour interstitialLogic;

    @SerializedName("WelcomeScreen")
    public Behaviour welcomeScreen;
}
