package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;
import java.util.TimeZone;
import io.reactivex.schedulers.Schedulers;
import api.SetPushTokenArgs;

/**
 * Keeps the push token and the week it last reached the server in the "FcmUtils" preferences.
 */
public class FcmUtils {
    /**
     * Checks that Google Play Services are available on the device.
     */
    private static boolean checkPlayServices(Activity activity) {
        // Any result other than SUCCESS returns false, recoverable or not; only the unrecoverable
        // case is logged.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Logger.debug("FcmUtils " + "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.recordError(e);
            // Records the error first, then fails hard, because a missing own package leaves no
            // usable version.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private static SharedPreferences getPrefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("FcmUtils",
                Context.MODE_PRIVATE);
    }

    /**
     * @return Registration ID, or empty string if there is no existing
     * registration ID.
     */
    private static String getStoredRegId(boolean facebook) {
        final SharedPreferences prefs = getPrefs();
        String registrationId = "";
        if (facebook) {
            registrationId = prefs.getString("registration_id_facebook", "");
            if (registrationId.isEmpty()) {
                Logger.debug("FcmUtils" + "Registration for facebook not found.");
                return registrationId;
            }
        } else {
            registrationId = prefs.getString("registration_id", "");
            if (registrationId.isEmpty()) {
                Logger.debug("FcmUtils" + "Registration not found.");
                return registrationId;
            }
        }
        // Check if app was updated; if so, treat the registration ID as missing.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Logger.debug("FcmUtils" + "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Requests a new token if none is stored, otherwise resends the stored
     * one to the server when needed.
     */
    public static void refreshRegistration(final Activity activity) {
        if (checkPlayServices(activity)) {
            String regid = getStoredRegId(false);
            Logger.debug("FcmUtils regid " + (regid.isEmpty() ? "not found" : "found"));
            String regidFacebook = getStoredRegId(true);
            boolean needsUpdate = needsWeeklyUpdate();
            // Branch order matters: a missing token wins over the weekly resend, which wins over
            // the facebook check.
            if (regid.isEmpty()) {
                // Gets the messaging registration token; a failed task is ignored until the next
                // refresh.
                FirebaseMessaging.getInstance().getToken().
                        addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                String registrationToken = task.getResult();
                                sendRegIdToServer(registrationToken);
                            }
                        });
            } else if (needsUpdate) {
                // Resend once a week.
                sendRegIdToServer(regid);
            } else if (regidFacebook.isEmpty() && Settings2.getInstance().isFacebookEnabled()) {
                // If user have enabled facebook since last update in this week resend to server
                sendRegIdToServer(regid);
            }
        } else {
            Logger.debug("FcmUtils " + "No valid Google Play Services APK found.");
        }
    }

    /**
     * Returns true if needed to update on server.
     * Check that it had updated on server this week.
     */
    private static boolean needsWeeklyUpdate() {
        final SharedPreferences prefs = getPrefs();
        Calendar now = Calendar.getInstance();
        int thisWeek = now.get(Calendar.WEEK_OF_YEAR);
        // WEEK_OF_YEAR is never 0, so the default always triggers the first upload. Only the week
        // number is kept, so the same week in a later year counts as already sent.
        int weekOnServer = prefs.getInt("last_update_week", 0);
        if (weekOnServer != thisWeek) {
            Logger.debug("FcmUtils" + "Need update on server. Last week was " + weekOnServer + " "
                    + "current " + thisWeek);
            return true;
        }
        Logger.debug("FcmUtils" + "Update on server not need.");
        return false;
    }

    /**
     * Sends the registration ID to the server together with the time zone
     * offset in whole hours, if push notifications are enabled.
     */
    public static void sendRegIdToServer(@Nullable String registrationId) {
        // Null or empty tokens are dropped without any server call.
        if (registrationId != null && !registrationId.isEmpty()) {
            Settings2 settings = Settings2.getInstance();
            if (settings.isPushEnabled()) {
                // Raw offset in ms, truncated to whole hours with no daylight saving: +5:30
                // (19,800,000 ms) gives 5, and -3:30 gives -3.
                int hours = TimeZone.getDefault().getRawOffset() / 3600000;

                SetPushTokenArgs args = new SetPushTokenArgs(hours, "", LocaleStrings.getServerLang(), registrationId);

                ((AppComponent) AppContextHolder.getInstance().getContext())
                        .getServerApi()
                        .getUserApi()
                        .setPushToken(args)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                resp -> {
                                    // A response that is not successful stores nothing, so the
                                    // token still looks missing next time.
                                    if (resp.isSuccess()) {
                                        storeRegId(registrationId, true);
                                    }
                                },
                                e -> {
                                    // On a network error the token is kept but the week is not, so
                                    // the next refresh sends it again.
                                    storeRegId(registrationId, false);
                                }
                        );
            }
        }
    }

    /**
     * Stores the registration ID, the current week when the server was updated and the app
     * versionCode in the application's {@code SharedPreferences}.
     *
     * @param regId FCM registration ID.
     */
    private static void storeRegId(String regId, Boolean updated) {
        Calendar now = Calendar.getInstance();
        final int thisWeek = now.get(Calendar.WEEK_OF_YEAR);

        final SharedPreferences prefs = getPrefs();
        int appVersion = getAppVersion();
        Logger.debug("FcmUtils" + "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        // The facebook copy is written only while facebook is enabled; this clears the "newly
        // enabled" resend.
        if (Settings2.getInstance().isFacebookEnabled()) {
            editor.putString("registration_id_facebook", regId);
        }
        // The week advances only after the server accepted the token.
        if (updated) {
            editor.putInt("last_update_week", thisWeek);
        }
        editor.putInt("appVersion", appVersion);
        // apply writes asynchronously, so a read right after this call may not see the new values
        // yet.
        editor.apply();
    }
}
