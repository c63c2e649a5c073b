/*
 * Keeps login-related strings in memory, backed by a private SharedPreferences file and, for all
 * but the previous login type, by a second copy written through SignUtil. The constructor reads
 * each value from preferences first and falls back to SignUtil when the preference is empty,
 * turning a null result into an empty string. Each setter updates the field, queues an
 * asynchronous preference write with apply() and then writes the SignUtil copy. Because of that
 * order, the in-memory value is already current before the disk writes finish.
 */
package com.rentania.mpuzzle.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.SignUtil;

public class LoginData {
    /**
     * These are the values stored under the previous-registration-type key; the unknown one is the
     * default when nothing has been saved.
     */
    public static final String PREFS_PREVIOUS_REGISTRATION_TYPE_FB = "FB";
    public static final String PREFS_PREVIOUS_REGISTRATION_TYPE_MJP = "MJP ID";
    public static final String PREFS_PREVIOUS_REGISTRATION_TYPE_UNKNOWN = "unknown";
    private static final String PREFS_FILE = "device_key_prefs";
    public static final String PREFS_DEVICE_KEY = "device_key";
    private static final String PREFS_MARKET_KEY = "market_key";
    private static final String PREFS_ZALDAREN_ID_KEY = "zaldaren_id_key";
    private static final String PREFS_REGISTRATION_TIME_KEY = "registration_time_key";
    private static final String PREFS_LAST_TOKEN_KEY = "last_token_key";
    private static final String PREFS_CLIENT_SERVER_LOGIN_ERROR_KEY = "client_login_server_error_key";
    private static final String PREFS_CLIENT_LOCAL_LOGIN_ERROR_KEY = "client_login_local_error_key";
    private static final String PREFS_PREVIOUS_REGISTRATION_TYPE_KEY = "previous_registration_type_key";
    /**
     * Created on the first getInstance call and reused afterwards, so the Context passed to later
     * calls is ignored. The constructor is public as well, and separate instances share only the
     * stored data.
     */
    private static LoginData sInstance;
    private String mDeviceKey;
    private String mMarketKey;
    private String mZaldarenKey;
    private String mRegistrationTime;
    private String mLastTokenKey;
    private String mServerErrorMessage;
    private String mLocalErrorMessage;
    private String mPreviousLoginType;
    
    private SharedPreferences mPreferences;

    public static LoginData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LoginData(context);
        }
        return sInstance;
    }

    public LoginData(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Example: an empty or absent device_key preference triggers SignUtil.read("device_key",
        // true), and if that returns null the field becomes "". This leaves each field here
        // non-null after construction.
        mDeviceKey = mPreferences.getString(PREFS_DEVICE_KEY, "");
        if (mDeviceKey.isEmpty()) {
            // The device key is the only value read and written through SignUtil with the flag set
            // to true; the others use false.
            mDeviceKey = SignUtil.read(PREFS_DEVICE_KEY, true);
            if (mDeviceKey == null) {
                mDeviceKey = "";
            }
        }
        mMarketKey = mPreferences.getString(PREFS_MARKET_KEY, "");
        if (mMarketKey.isEmpty()) {
            mMarketKey = SignUtil.read(PREFS_MARKET_KEY, false);
            if (mMarketKey == null) {
                mMarketKey = "";
            }
        }
        mZaldarenKey = mPreferences.getString(PREFS_ZALDAREN_ID_KEY, "");
        if (mZaldarenKey.isEmpty()) {
            mZaldarenKey = SignUtil.read(PREFS_ZALDAREN_ID_KEY, false);
            if (mZaldarenKey == null) {
                mZaldarenKey = "";
            }
        }
        mRegistrationTime = mPreferences.getString(PREFS_REGISTRATION_TIME_KEY,  "");
        if (mRegistrationTime.isEmpty()) {
            mRegistrationTime = SignUtil.read(PREFS_REGISTRATION_TIME_KEY, false);
            if (mRegistrationTime == null) {
                mRegistrationTime = "";
            }
        }
        mLastTokenKey = mPreferences.getString(PREFS_LAST_TOKEN_KEY,  "");
        if (mLastTokenKey.isEmpty()) {
            mLastTokenKey = SignUtil.read(PREFS_LAST_TOKEN_KEY, false);
            if (mLastTokenKey == null) {
                mLastTokenKey = "";
            }
        }
        mServerErrorMessage = mPreferences.getString(PREFS_CLIENT_SERVER_LOGIN_ERROR_KEY,  "");
        if (mServerErrorMessage.isEmpty()) {
            mServerErrorMessage = SignUtil.read(PREFS_CLIENT_SERVER_LOGIN_ERROR_KEY, false);
            if (mServerErrorMessage == null) {
                mServerErrorMessage = "";
            }
        }
        mLocalErrorMessage = mPreferences.getString(PREFS_CLIENT_LOCAL_LOGIN_ERROR_KEY,  "");
        if (mLocalErrorMessage.isEmpty()) {
            mLocalErrorMessage = SignUtil.read(PREFS_CLIENT_LOCAL_LOGIN_ERROR_KEY, false);
            if (mLocalErrorMessage == null) {
                mLocalErrorMessage = "";
            }
        }
        // The previous login type has no SignUtil fallback and defaults to the unknown constant.
        mPreviousLoginType = mPreferences.getString(PREFS_PREVIOUS_REGISTRATION_TYPE_KEY, PREFS_PREVIOUS_REGISTRATION_TYPE_UNKNOWN);
    }
    
    /**
     * Unlike the other getters, this one retries SignUtil on every call while the cached key is
     * empty, so a key written there after construction is still picked up.
     */
    public String getDeviceKey() {
        if (mDeviceKey.isEmpty()){
            mDeviceKey = SignUtil.read(PREFS_DEVICE_KEY, true);
            if (mDeviceKey == null) {
                mDeviceKey = "";
            }
        }
        return mDeviceKey;
    }

    /**
     * Plain getters return the value cached at construction or by the last setter; they do not
     * re-read storage.
     */
    public String getMarketIdKey() {
        return mMarketKey;
    }
    
    public String getZaldarenID() {
        return mZaldarenKey;
    }
    
    public String getRegistrationTime(){
        return mRegistrationTime;
    }
    
    public String getLastToken(){
        return mLastTokenKey;
    }
    
    public String getServerError() {
        return mServerErrorMessage;
    }
    
    public String getLocalError() {
        return mLocalErrorMessage;
    }
    
    public String getPreviuosLoginType() {
        return mPreviousLoginType;
    }
    
    public void setDeviceKey(String deviceKey) {
        this.mDeviceKey = deviceKey;
        // apply() updates the preferences in memory at once and writes to disk in the background;
        // the SignUtil write follows, so both stores end up holding the same key.
        mPreferences.edit().putString(PREFS_DEVICE_KEY, deviceKey).apply();
        SignUtil.write(PREFS_DEVICE_KEY, deviceKey, true);
    }

    /**
     * Same three-step write as setDeviceKey but with the SignUtil flag false; the setters below
     * follow this pattern except setPreviousLoginType.
     */
    public void setMarketIdKey(String marketIdKey) {
        this.mMarketKey = marketIdKey;
        mPreferences.edit().putString(PREFS_MARKET_KEY, marketIdKey).apply();
        SignUtil.write(PREFS_MARKET_KEY, marketIdKey, false);
    }

    public void setZaldarenIdKey(String zaldarenIdKey) {
        this.mZaldarenKey = zaldarenIdKey;
        mPreferences.edit().putString(PREFS_ZALDAREN_ID_KEY, zaldarenIdKey).apply();
        SignUtil.write(PREFS_ZALDAREN_ID_KEY, zaldarenIdKey, false);
    }
    
    public void setRegistrationTime(String registrationTime) {
        this.mRegistrationTime = registrationTime;
        mPreferences.edit().putString(PREFS_REGISTRATION_TIME_KEY, registrationTime).apply();
        SignUtil.write(PREFS_REGISTRATION_TIME_KEY, registrationTime, false);
    }
    
    public void setTokenKey(String lastToken) {
        this.mLastTokenKey = lastToken;
        mPreferences.edit().putString(PREFS_LAST_TOKEN_KEY, lastToken).apply();
        SignUtil.write(PREFS_LAST_TOKEN_KEY, lastToken, false);
    }
    
    public void setServerLoginMessageKey(String loginMessage) {
        this.mServerErrorMessage = loginMessage;
        mPreferences.edit().putString(PREFS_CLIENT_SERVER_LOGIN_ERROR_KEY, loginMessage).apply();
        SignUtil.write(PREFS_CLIENT_SERVER_LOGIN_ERROR_KEY, loginMessage, false);
    }
    
    public void setLocalLoginMessageKey(String loginMessage) {
        this.mLocalErrorMessage = loginMessage;
        mPreferences.edit().putString(PREFS_CLIENT_LOCAL_LOGIN_ERROR_KEY, loginMessage).apply();
        SignUtil.write(PREFS_CLIENT_LOCAL_LOGIN_ERROR_KEY, loginMessage, false);
    }
    
    /**
     * This is the only setter that skips SignUtil, matching the constructor, which reads the login
     * type from preferences alone.
     */
    public void setPreviousLoginType(String type) {
        this.mPreviousLoginType = type;
        mPreferences.edit().putString(PREFS_PREVIOUS_REGISTRATION_TYPE_KEY, type).apply();
    }
}
