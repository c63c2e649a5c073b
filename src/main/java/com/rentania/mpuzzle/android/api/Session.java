/*
 * Holds the current login state in a process-wide singleton whose setters trigger side effects.
 * Setting a token during a Facebook session opens the WebSocket connection, and a market id is
 * passed to FabricUtils and AppsFlyer as the user id. A change of the Facebook flag asks
 * CoinsManager to refresh coins. Because setToken checks that flag, setIsFbSession(true) has to
 * come before setToken for the socket to connect.
 */
package com.rentania.mpuzzle.android.api;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.FabricUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;

public class Session {
    private static Session sInstance;

    private String mToken;
    private String mMarketId;
    private String mZaldarenId;
    private String mEndpoint;

    private boolean mIsFbSession = false;

    public static Session getInstance() {
        if (sInstance == null) {
            sInstance = new Session();
        }
        return sInstance;
    }

    /**
     * Resets the WebSocket client and swaps in an empty instance; code still holding the old
     * Session keeps its old values.
     */
    public static void clear() {
        WebSocketClient.clear();
        sInstance = new Session();
    }

    public String getToken() {
        return mToken;
    }

    public String getMarketId() {
        return mMarketId;
    }

    public String getZaldarenId() { return mZaldarenId; }

    public void setToken(String token) {
        this.mToken = token;

        if (mToken != null && isFbSession()) {
            WebSocketClient.getInstance().connect(mToken);
        }
    }

    public void setMarketId(String marketId) {
        this.mMarketId = marketId;
        FabricUtils.setUserIdentifier(marketId);
        AppsFlyerLib.getInstance().setCustomerUserId(marketId);
    }

    public void setZaldarenID(String id) {
        this.mZaldarenId = id;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        this.mEndpoint = endpoint;
    }

    public boolean isFbSession() {
        return mIsFbSession;
    }

    public void setIsFbSession(boolean fbSession) {
        if (mIsFbSession != fbSession) {
            CoinsManager.getInstance().needUpdateCoins();
        }

        mIsFbSession = fbSession;
    }

    /**
     * Logged in means both a token and an endpoint are set; either one alone is not enough.
     */
    public boolean isLogged(){
        return getToken() != null && getEndpoint() != null;
    }

    public boolean isCanFbLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        return accessToken != null && profile != null;
    }

    public boolean isCanLogin() {
        return true;
    }
}
