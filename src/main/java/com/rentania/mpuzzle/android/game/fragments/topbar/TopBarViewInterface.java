/*
 * Callbacks the presenter uses to drive the top bar. TopBarView implements them by toggling bound
 * views, and the two attention setters also start or stop a pulse on their icon.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import androidx.annotation.Nullable;

import java.io.File;

public interface TopBarViewInterface {
    void updateCoinsCount(int coinsCount);
    void setCoinsEnabled(boolean enabled);
    void setNotificationsVisibility(boolean visible);
    void setReferralVisibility(boolean visible);

    /**
     * Unlike the other setters, TopBarView does not touch a view here; it passes the flag back to
     * the presenter.
     */
    void setCanShowReferral(boolean showLocal);

    void setUnreadNotificationsAttentionVisibility(boolean visible);
    void setLanviTecIconAttentionVisibility(boolean visible);
    void setStaticLanviTecIconVisibility(boolean visible);
    void updateLevelCount(int level, float progress);
    void initTalmeTroTimer(int multiplier, long timeLeft);
    void setTalmeTroTimerVisibility(boolean visible);
    void showTalmeTroHint(int value, @Nullable File imageFile);


}
