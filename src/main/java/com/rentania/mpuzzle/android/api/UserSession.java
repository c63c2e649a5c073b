/*
 * Lazily created, process-wide holder for the signed-in user's market id, zaldaren id and
 * fbSession flag. The token is not stored here; each call reads it from the login server reached
 * through the app's MainComponent. Login state is derived from that token. clear resets the stored
 * token and the local fields together.
 */
package com.rentania.mpuzzle.android.api;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;

import app.di4.MainComponent;

public class UserSession {

    @Nullable
    private String marketId;

    @Nullable
    private String zaldarenId;

    private boolean fbSession;

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null)
            instance = new UserSession();
        return instance;
    }

    public void clear() {
        // Assumes the application context object implements MainComponent; otherwise this cast
        // throws ClassCastException.
        MainComponent component = (MainComponent) AppContext.getInstance().getAppContext();
        component.getEvritoApiManager().clearToken();
        marketId = null;
        zaldarenId = null;
        setFbSession(false);
    }

    @Nullable
    public String getMarketId() {
        return marketId;
    }

    @Nullable
    public String getToken() {
        return ((MainComponent) AppContext.getInstance().getAppContext()).getEvritoApi().getLoginServer().getToken();
    }

    @Nullable
    public String getZaldarenId() {
        return zaldarenId;
    }

    public boolean isFbSession() {
        return fbSession;
    }

    public boolean isLogged() {
        String token = getToken();
        // Null and empty tokens both count as logged out.
        return !(token == null || token.isEmpty());
    }

    public void setFbSession(boolean fbSession) {
        this.fbSession = fbSession;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
        // The market id also becomes the crash-report user identifier and the AppsFlyer customer
        // user id, so one call keeps all three in step.
        CrashLogger.setUserIdentifier(marketId);
        AppsFlyerLib.getInstance().setCustomerUserId(marketId);
    }

    public void setZaldarenId(String zaldarenId) {
        this.zaldarenId = zaldarenId;
    }
}
