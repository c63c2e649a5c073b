/*
 * Manages the Firebase Cloud Messaging registration token for this install. init checks Play
 * Services and reads the cached token from the FcmUtils SharedPreferences file, then either asks
 * FirebaseMessaging for a new token or resends the cached one. sendRegistrationIdToBackend posts
 * the token with timezone and language to the login server, and saveRegistrationId caches it with
 * the app version code and, after a successful send, the week of year. A cached token counts as
 * missing when its stored version code differs from the current one, and a resend is due whenever
 * the stored week differs.
 */
package app.push;

import api.SetPushTokenArgs;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.AppContext;
import com.rentania.utils.LocalizationHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.schedulers.Schedulers;

import app.di4.MainComponent;

import java.util.Calendar;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FcmUtils {
    /**
     * Preference keys in the FcmUtils file. PROPERTY_REG_ID_FB holds a copy of the token saved
     * while a Facebook session was active, and PROPERTY_WEEK holds the week of year of the last
     * successful send.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_REG_ID_FB = "registration_id_facebook";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_WEEK = "last_update_week";

    /**
     * Serves both as the log prefix and as the SharedPreferences file name. Changing it orphans
     * the cached token and forces a fresh registration.
     */
    private static final String PACKAGE_NAME = "FcmUtils";

    /**
     * The runnable runs on the main thread and only when the response reports success. An
     * unsuccessful response and a network error both skip it, and the error is only logged.
     */
    public static void deletePushToken(final Runnable runnable) {
        // Casts the application context to MainComponent, so the application object must implement
        // it or this throws ClassCastException.
        MainComponent mainComponent = (MainComponent) AppContext.getInstance().getAppContext();
        mainComponent.getEvritoApi().getShopServer().deletePushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> {
                        if (response.isSuccess()) {
                            runnable.run();
                        }
                    },
                    error -> {
                        Timber.i(PACKAGE_NAME + "push token reset failed");
                    }
                );
    }

    /**
     * Returns false for any result other than SUCCESS. Only non-recoverable errors are logged, and
     * no dialog is shown for recoverable ones.
     */
    private static boolean isPlayServicesAvailable(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Timber.i(PACKAGE_NAME + " This device is not supported.");
            }
            return false;
        }
    }

    /**
     * Any caller of getRegistrationId or saveRegistrationId can throw from here:
     * NameNotFoundException is logged and rethrown as a RuntimeException.
     */
    private static int getAppVersionCode() {
        try {
            Context context = AppContext.getInstance().getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0
            );
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CrashLogger.logException(e);
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getPreferences() {
        Context context = AppContext.getInstance().getAppContext();
        return context.getSharedPreferences(
            PACKAGE_NAME, Context.MODE_PRIVATE
        );
    }

    /**
     * Returns the stored token, or an empty string when none is stored or when the version code
     * saved with it differs from the current one. The Facebook copy is checked against the same
     * single version entry.
     */
    private static String getRegistrationId(boolean isFacebook) {
        SharedPreferences preferences = getPreferences();
        String registrationId;
        if (isFacebook) {
            registrationId = preferences.getString(PROPERTY_REG_ID_FB, "");
            if (registrationId.isEmpty()) {
                Timber.i(PACKAGE_NAME + "Registration for facebook not found.");
                return registrationId;
            }
        } else {
            registrationId = preferences.getString(PROPERTY_REG_ID, "");
            if (registrationId.isEmpty()) {
                Timber.i(PACKAGE_NAME + "Registration not found.");
                return registrationId;
            }
        }
        // With Integer.MIN_VALUE as the default, a token saved without a version entry does not
        // match a real version code. For example, stored 41 against current 42 returns an empty
        // string, and init then fetches a new token.
        int registeredVersion = preferences.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode();
        if (registeredVersion != currentVersion) {
            Timber.i(PACKAGE_NAME + "App version changed.");
            return "";
        }
        return registrationId;
    }

    public static void init(Activity context) {
        if (isPlayServicesAvailable(context)) {
            String regid = getRegistrationId(false);
            // the token itself is a credential and is kept out of the log
            Timber.i(PACKAGE_NAME + " regid " + (regid.isEmpty() ? "empty" : "present"));
            String regidFb = getRegistrationId(true);
            // Computed before the branch, so the week check and its log line run even when a new
            // token is fetched.
            boolean updateServer = isServerUpdateNeeded();

            // getToken() yields the messaging registration token. A failed task is dropped, and
            // the next init tries again.
            if (regid.isEmpty()) {
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            String token = task.getResult();
                            // The fetched token goes straight to the backend and is cached only
                            // after that call returns. A logged-out user therefore keeps an empty
                            // cache and fetches again on the next init.
                            sendRegistrationIdToBackend(token);
                        }
                    });
            } else if (updateServer || (regidFb.isEmpty() && UserSession.getInstance().isFbSession())) {
                // Resends the cached token when the stored week differs from the current week (for
                // example stored 10, current 11), or when a Facebook session exists but no
                // Facebook copy was saved. Otherwise nothing is sent.
                sendRegistrationIdToBackend(regid);
            }
        } else {
            Timber.i(PACKAGE_NAME + " No valid Google Play Services APK found.");
        }
    }

    /**
     * The default of 0 never equals a Calendar WEEK_OF_YEAR value, which runs from 1, so the first
     * call returns true. Only the week number is kept, so a send in week 5 of one year followed by
     * an init in week 5 of the next counts as no update needed.
     */
    private static boolean isServerUpdateNeeded() {
        SharedPreferences preferences = getPreferences();
        int week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        int lastWeek = preferences.getInt(PROPERTY_WEEK, 0);
        if (lastWeek != week) {
            Timber.i(PACKAGE_NAME + "Need update on server. Last week was " + lastWeek + " current " + week);
            return true;
        }
        Timber.i(PACKAGE_NAME + "Update on server not need.");
        return false;
    }

    /**
     * Writes the token and the current version code, and writes the current week only when
     * updateServer is true. The Facebook copy is written only while a Facebook session is active.
     * With updateServer false the stored week stays as it was, so the next init in a different
     * week resends.
     */
    private static void saveRegistrationId(String regId, Boolean updateServer) {
        int week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        final SharedPreferences prefs = getPreferences();
        int appVersion = getAppVersionCode();
        Timber.i(PACKAGE_NAME + "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        if (UserSession.getInstance().isFbSession()) {
            editor.putString(PROPERTY_REG_ID_FB, regId);
        }
        if (updateServer) {
            editor.putInt(PROPERTY_WEEK, week);
        }
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply writes to disk asynchronously, but later getPreferences readers see the new values
        // at once.
        editor.apply();
    }

    /**
     * Does nothing for a null or empty token or when the user is not logged in, leaving the cache
     * untouched.
     */
    public static void sendRegistrationIdToBackend(String regId) {
        if (regId == null || regId.isEmpty() || !UserSession.getInstance().isLogged()) {
            return;
        }
        // The raw offset is taken in whole hours by integer division, ignoring daylight saving and
        // truncating toward zero: +5:30 gives 5 and -3:30 gives -3.
        int timezone = TimeZone.getDefault().getRawOffset() / 3600000;
        final String ln = LocalizationHelper.getLang();
        final String deviceId = "";
        SetPushTokenArgs args = new SetPushTokenArgs(timezone, deviceId, ln, regId);
        MainComponent mainComponent = (MainComponent) AppContext.getInstance().getAppContext();
        // The request runs on the io scheduler, and the result, including the preference write, is
        // handled on the main thread.
        mainComponent.getEvritoApi().getLoginServer().setPushToken(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> {
                        // An unsuccessful response saves nothing. A transport error, by contrast,
                        // caches the token without recording the week.
                        if (response.isSuccess()) {
                            saveRegistrationId(regId, true);
                        }
                    },
                    error -> {
                        saveRegistrationId(regId, false);
                    }
                );
    }
}
