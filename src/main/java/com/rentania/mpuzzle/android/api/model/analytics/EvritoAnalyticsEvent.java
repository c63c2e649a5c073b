/*
 * Builds one analytics event as a record that Gson serializes under the keys given by
 * SerializedName and that Android can pass as a Parcel. The constructor stamps environment, time,
 * platform, build, device, OS version, AppsFlyer id and a GDPR code, then loads the login ids and
 * computes an MD5 signature. Callers can then attach parameters, which the signature does not
 * cover. readyToSend checks that both ids are present, and updateLoginData reloads the ids and
 * signs again. The Parcel methods write and read the same fields in one fixed order.
 */
package com.rentania.mpuzzle.android.api.model.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.api.LoginData;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.HashUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.AdBanner;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EvritoAnalyticsEvent implements Parcelable {

    /**
     * Appended last to the signature input, so changing it changes every signature.
     */
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    @SerializedName("env")
    private String mEnvironment;
    @SerializedName("event_time")
    private String mEventTime;
    @SerializedName("event_name")
    private String mEventName;
    @SerializedName("params")
    private ArrayList<EvritoAnalyticsEventParameter> mParams;
    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("build_version")
    private String mBuildVersion;
    @SerializedName("os_version")
    private String mOSVersion;
    @SerializedName("device")
    private String mDevice;
    @SerializedName("user_id")
    private String mUserID;
    @SerializedName("xid")
    private String mZaldarenID;
    @SerializedName("registration_time")
    private String mRegistrationTime;
    @SerializedName("signature")
    private String mSignature;
    @SerializedName("session_id")
    private String mSessionID;
    @SerializedName("appsflyer_id")
    private String mAppsFlayerId;
    /**
     * Numeric consent code from 0 to 3, set by the switch in initBaseParams.
     */
    @SerializedName("gdpr_consent")
    private int mGdprConsent;

    /**
     * The event time is taken here, so it records when the event was created, not when it is sent.
     */
    public EvritoAnalyticsEvent(String eventName, String sessionID) {
        mEventName = eventName;
        mParams = new ArrayList<>();
        mSessionID = sessionID;
        initBaseParams();
    }

    /**
     * Adding parameters does not change the signature, because generateSignature hashes no
     * parameter.
     */
    public void addParam(EvritoAnalyticsEventParameter param) {
        mParams.add(param);
    }

    /**
     * A null list is ignored; entries are appended as they are, duplicates included.
     */
    public void addParams(ArrayList<EvritoAnalyticsEventParameter> params) {
        if (params != null) {
            mParams.addAll(params);
        }
    }

    /**
     * True only when the user id and the xid are both non-null and non-empty. The signature is
     * computed even when they are missing.
     */
    public boolean readyToSend() {
        return mUserID != null && mZaldarenID != null && mUserID.length() > 0 && mZaldarenID.length() > 0;
    }

    /**
     * Order matters: the user id is part of the hashed string, so the signature must be
     * regenerated after the ids are reloaded.
     */
    public void updateLoginData() {
        initLoginParams();
        generateSignature();
    }

    private void initBaseParams() {
        mEnvironment = GlobalConstants.DEBUG ? "dev" : "prod";
        // Milliseconds since the epoch, written as a decimal string.
        mEventTime = String.valueOf(System.currentTimeMillis());
        mPlatform = GlobalConstants.DEVICE;
        mBuildVersion = GlobalConstants.VERSION_NAME;
        mDevice = Build.MANUFACTURER + " " + Build.MODEL;
        mOSVersion = Build.VERSION.RELEASE;
        mAppsFlayerId = AppsFlyerLib.getInstance().getAppsFlyerUID(ResUtils.getInstance().getAppContext());

        // Set gdpr_consent status. Possible values are:
        // 0 - undefined, 1 - allowed, 2 - not allowed, 3 -  not needed
        switch (AdBanner.getInstance().getGPDRState()) {
            case ALLOWED:
                mGdprConsent = 1;
                break;
            case NOT_ALLOWED:
                mGdprConsent = 2;
                break;
            case NOT_NEEDED:
                mGdprConsent = 3;
                break;
            // UNDEFINED, and any state not listed, map to 0.
            case UNDEFINED:
            default:
                mGdprConsent = 0;
                break;
        }

        // The login ids must be loaded before signing, because mUserID feeds the signature.
        initLoginParams();
        generateSignature();
    }

    private void initLoginParams() {
        Context context = ResUtils.getInstance().getAppContext();
        mUserID = LoginData.getInstance(context).getMarketIdKey();
        mZaldarenID = LoginData.getInstance(context).getZaldarenID();
        mRegistrationTime = LoginData.getInstance(context).getRegistrationTime();
    }

    /**
     * Joins environment, event name, platform, build version and user id, skipping nulls, then the
     * session id and key, with no separators, and hashes the result with MD5. For example, prod,
     * start, P, 1.0 and user 42 give prodstartP1.042 before the session and key. A null session id
     * is appended as the text null.
     */
    private void generateSignature() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mEnvironment != null) {
            stringBuilder.append(mEnvironment);
        }
        if (mEventName != null) {
            stringBuilder.append(mEventName);
        }
        if (mPlatform != null) {
            stringBuilder.append(mPlatform);
        }
        if (mBuildVersion != null) {
            stringBuilder.append(mBuildVersion);
        }
        if (mUserID != null) {
            stringBuilder.append(mUserID);
        }

        stringBuilder.append(mSessionID).append(SECRET_KEY);
        mSignature = HashUtils.md5(stringBuilder.toString());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a reorder in one method
     * must be mirrored in the other. The signature read from the Parcel is then replaced by a
     * freshly computed one.
     */
    private EvritoAnalyticsEvent(Parcel in) {
        mEnvironment = in.readString();
        mEventTime = in.readString();
        mEventName = in.readString();
        mParams = in.readArrayList(EvritoAnalyticsEventParameter.class.getClassLoader());
        mPlatform = in.readString();
        mBuildVersion = in.readString();
        mOSVersion = in.readString();
        mDevice = in.readString();
        mUserID = in.readString();
        mZaldarenID = in.readString();
        mRegistrationTime = in.readString();
        mSignature = in.readString();
        mSessionID = in.readString();
        mAppsFlayerId = in.readString();
        mGdprConsent = in.readInt();
        generateSignature();
    }

    /**
     * Lets Android rebuild the event from a Parcel through the private constructor.
     */
    public static final Creator<EvritoAnalyticsEvent> CREATOR = new Creator<EvritoAnalyticsEvent>() {
        @Override
        public EvritoAnalyticsEvent createFromParcel(Parcel in) {
            return new EvritoAnalyticsEvent(in);
        }

        @Override
        public EvritoAnalyticsEvent[] newArray(int size) {
            return new EvritoAnalyticsEvent[size];
        }
    };

    /**
     * Renaming does not sign again; the signature keeps covering the old name until
     * updateLoginData runs or a Parcel round trip regenerates it.
     */
    public void setName(String name) {
        mEventName = name;
    }

    public String getName() {
        return mEventName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format shared with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEnvironment);
        dest.writeString(mEventTime);
        dest.writeString(mEventName);
        dest.writeList(mParams);
        dest.writeString(mPlatform);
        dest.writeString(mBuildVersion);
        dest.writeString(mOSVersion);
        dest.writeString(mDevice);
        dest.writeString(mUserID);
        dest.writeString(mZaldarenID);
        dest.writeString(mRegistrationTime);
        dest.writeString(mSignature);
        dest.writeString(mSessionID);
        dest.writeString(mAppsFlayerId);
        dest.writeInt(mGdprConsent);
    }
}
