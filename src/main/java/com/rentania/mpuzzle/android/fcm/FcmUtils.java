/*
 * Keeps the Firebase push token registered with the app's server. init checks Play Services, reads
 * the saved id from a private SharedPreferences file and decides whether to send a fresh token,
 * resend the saved one, or do nothing. sendRegistrationIdToBackend posts the token through a
 * one-off Retrofit client, and its async callback calls storeRegistrationId. That method saves the
 * id, the app versionCode and, on success, the week number, and these stored values drive the next
 * init decision.
 */
package com.rentania.mpuzzle.android.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.GCMParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FcmUtils {
    private final static String TAG = "FcmUtils";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    /**
     * The plain key holds the last saved id. The Facebook key holds the id saved while a Facebook
     * session was active, and the week key holds the week of the last answered send.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_REG_ID_FACEBOOK = "registration_id_facebook";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_LAST_UPDATE_DATA_WEEK = "last_update_week";

    /**
     * Needs an Activity only so checkPlayServices can show its error dialog.
     */
    public static void init(Activity activity) {

        if (!checkPlayServices(activity)) {
            Log.i(TAG, "No valid Google Play Services APK found.");
            return;
        }

        String regid = getRegistrationId(false);
        Log.i(TAG, "regid " + regid);
        String regidFacebook = getRegistrationId(true);
        boolean needUpdateOnServer = isNeedUpdateOnServer();
        // An empty regid means nothing was stored, or the app version changed, so a fresh Firebase
        // token is sent. That token may be null, and the sender ignores null. Otherwise the stored
        // id is resent once per new week, or when a Facebook session has no Facebook-tagged id
        // yet.
        if (regid.isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            sendRegistrationIdToBackend(refreshedToken);
        } else if (needUpdateOnServer || (regidFacebook.isEmpty() && Session.getInstance().isFbSession())) {
            sendRegistrationIdToBackend(regid);
        }
    }

    /**
     * Returns true only on ConnectionResult.SUCCESS. The resolution dialog is shown only in DEBUG
     * builds, so release builds just return false.
     */
    private static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if(GlobalConstants.DEBUG)
                    GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Compares week numbers only, not years. Week 10 of one year matches week 10 of the next. The
     * default 0 never equals a real WEEK_OF_YEAR, which starts at 1, so a first run always needs
     * an update.
     */
    private static boolean isNeedUpdateOnServer() {
        SharedPreferences prefs = getGcmPreferences();

        int currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        int lastUpdateSavedWeek = prefs.getInt(PROPERTY_LAST_UPDATE_DATA_WEEK, 0);

        if (lastUpdateSavedWeek != currentWeek) {
            Log.i(TAG, "Need update on server. Last week was " + lastUpdateSavedWeek + " current " + currentWeek);
            return true;
        } else {
            Log.i(TAG, "Update on server not need.");
        }
        return false;
    }

    /**
     * Returns "" when the chosen key is empty or the saved app version differs from the current
     * versionCode. The stale value is not removed; it is overwritten on the next
     * storeRegistrationId.
     */
    private static String getRegistrationId(boolean checkFacebookSession) {
        SharedPreferences prefs = getGcmPreferences();
        String key = PROPERTY_REG_ID;
        if (checkFacebookSession) {
            key = PROPERTY_REG_ID_FACEBOOK;
        }
        String registrationId = prefs.getString(key, "");
        if (registrationId.isEmpty()) {
            if (checkFacebookSession)
                Log.i(TAG, "Registration for facebook not found.");
            else
                Log.i(TAG, "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // The MIN_VALUE default makes a missing saved version count as a mismatch.
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Returns early without a token or a logged-in session. A new OkHttp client and Retrofit
     * instance are built on every call, and the request runs asynchronously.
     */
    public static void sendRegistrationIdToBackend(final String registrationId) {

        if (registrationId == null || registrationId.isEmpty())
            return;

        if (!Session.getInstance().isLogged())
            return;

        // Create client
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(logging);

        String endpoint = Session.getInstance().getEndpoint();

        if (endpoint == null) {
            endpoint = "https://push.example:8011/";
        } else {
            endpoint += endpoint.endsWith("/") ? "" : "/";
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        IGCMService service = retrofit.create(IGCMService.class);

        HashMap<String, Object> args = new HashMap<>();
        // Integer division of the raw offset, which ignores daylight saving, truncates toward
        // zero. For example, +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
        int timeZone = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
        args.put("time_zone", timeZone);
        args.put("uuid", "");
        args.put("language", ResUtils.getInstance().getString(R.string.server_lang));
        args.put("push_token", registrationId);

        // The SET_PUSH_TOKEN command built from args goes to GCMParamsBuilder with the session
        // token, and its post params become the form fields.
        String request = RequestFactory.createBaseRequest(CommandType.SET_PUSH_TOKEN, args);
        GCMParamsBuilder gcmParamsBuilder = new GCMParamsBuilder();
        gcmParamsBuilder.addData(request).addToken(Session.getInstance().getToken()).genBase();

        Call<XJOPResponse> call = service.sendToken(gcmParamsBuilder.getPostParams());
        call.enqueue(new Callback<XJOPResponse>() {
            @Override
            public void onResponse(Call<XJOPResponse> call, Response<XJOPResponse> response) {
                // Any HTTP response, including error statuses, counts as sent and records the
                // current week. A network failure saves the id but leaves the week unchanged, so
                // the next init retries.
                if (response != null)
                    storeRegistrationId(registrationId, true);

            }

            @Override
            public void onFailure(Call<XJOPResponse> call, Throwable t) {
                storeRegistrationId(registrationId, false);
            }
        });
    }

    /**
     * Always writes the plain id and the current versionCode. The Facebook key is written only
     * during a Facebook session, and the week only when saveSendState is true. apply() saves
     * asynchronously.
     */
    private static void storeRegistrationId(String regId, Boolean saveSendState) {
        int currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        final SharedPreferences prefs = getGcmPreferences();
        int appVersion = getAppVersion();
        Log.i(TAG, "Saving regId on app version " + appVersion + " regId " + regId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        if (Session.getInstance().isFbSession())
            editor.putString(PROPERTY_REG_ID_FACEBOOK, regId);
        if (saveSendState)
            editor.putInt(PROPERTY_LAST_UPDATE_DATA_WEEK, currentWeek);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Reads the app's own versionCode. A lookup failure is logged through FabricUtils and rethrown
     * unchecked.
     */
    private static int getAppVersion() {
        try {
            Context context = ResUtils.getInstance().getAppContext();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            FabricUtils.logException(e);
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getGcmPreferences() {
        Context context = ResUtils.getInstance().getAppContext();
        // The file name is the simple class name of the app context returned by ResUtils.
        return context.getSharedPreferences(context.getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Form-encoded POST to "app", relative to the base URL, with each map entry sent as one field.
     */
    private interface IGCMService {
        @FormUrlEncoded
        @POST("app")
        Call<XJOPResponse> sendToken(@FieldMap Map<String, Object> params);
    }
}
