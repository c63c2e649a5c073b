/*
 * Static entry points for SDK setup and the app-wall ("market") screen. initialize validates its
 * arguments and then posts an InitTask and an AppConfigLoader to the main thread. isInited later
 * judges success only from preference values written elsewhere. The market setters write to the
 * private "sdk_preference" shared-preferences file. A static listener list is shared by
 * register/unregister and the nested broadcast receiver, which fans opened/closed actions out to
 * every registered listener.
 */
package nativesdk.ad.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import nativesdk.ad.common.AdSdk;
import nativesdk.ad.common.IAdSdkListener;
import nativesdk.ad.common.IAppwallListener;
import nativesdk.ad.common.modules.activityad.loader.AppConfigLoader;
import nativesdk.ad.common.modules.activityad.loader.AppWallLoader;
import nativesdk.ad.common.modules.activityad.loader.BaseLoaderInterface;
import nativesdk.ad.common.modules.activityad.loader.LoaderManager;
import nativesdk.ad.common.task.InitTask;

public class SdkInternal {

    /**
     * Copy-on-write lets the receiver iterate over a snapshot while other threads register or
     * unregister, without a ConcurrentModificationException.
     */
    private static List<IAppwallListener> appwallListeners = new CopyOnWriteArrayList<>();
    /**
     * init sdk
     *
     * @param appID   current project app id
     */
    public static void initialize(final Context context, final String appID, final IAdSdkListener listener) {
        Log.d("native_ad", "!!! initialize version: 3.0.1.012616");
        // Checked before posting so that a null context or an empty app ID fails at once on the
        // caller's thread, not later inside the runnable.
        if (context == null || TextUtils.isEmpty(appID)) {
            throw new IllegalArgumentException("!!!Wrong parameters, init failed. Please check your APP ID and network!");
        }
        // Posting to the main looper runs the setup on the main thread whichever thread calls
        // initialize. It runs only after initialize has returned, even when the caller is already
        // on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the tasks do not keep the caller's Activity
                // alive. The init task is started before the config loader.
                new InitTask(context.getApplicationContext()).execute();
                new AppConfigLoader(context.getApplicationContext(), appID, listener).load();
            }
        });
    }

    /**
     * Whether SDK have inited successfully, that is we obtain the server configuration data.
     */
    public static boolean isInited(Context context) {
        long time = PreferenceUtils.getLastFetchAppConfigSuccessTime(context.getApplicationContext());
        long sdkCurrVersion = PreferenceUtils.getCurSdkVersion(context.getApplicationContext());
        // Both conditions must hold: a recorded successful config fetch (time > 0) and a stored
        // SDK version equal to 301012616, which matches the "3.0.1.012616" logged in initialize.
        // For example, time 0 or a stored version from another release gives false.
        return time > 0 && sdkCurrVersion == 301012616L;
    }

    /**
     * get the Fragment of APP Market
     */
    public static Fragment getFeatureFragment(Context context) {
        // The loader is used without a null check, so LoaderManager must already supply one here.
        BaseLoaderInterface loader = LoaderManager.getInstance(context).getLoader();
        return loader.getFeatureFragment();
    }

    /**
     * call the UI of appwall
     */
    public static void showAppMarket(Context context) {
        String source_id = PreferenceUtils.getMarketSourceId(context.getApplicationContext());
        // Without a stored market source ID the call does nothing. Otherwise fragment mode is
        // switched off before the market is launched as a full activity.
        if (!TextUtils.isEmpty(source_id)) {
            AdSdk.setAppMarketFragmentMode(context, false);
            try {
                // The activity class is resolved by name at run time. A missing class, or any
                // failure from startActivity, is caught and only printed. NEW_TASK is required
                // when the context is not an Activity.
                Intent intent = new Intent(context, Class.forName("nativesdk.ad.aw.activity.MarketActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Preload appwall ads data.
     */
    public static void preloadMarketData(Context context) {
        BaseLoaderInterface loader = AppWallLoader.getLoader(context);
        if (loader != null) {
            loader.preload();
        }
    }

    public static void setAppMarketName(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                "sdk_preference", Context.MODE_PRIVATE);
        Editor mEditor = prefs.edit();
        // apply() writes asynchronously, so a read made immediately after this call in another
        // process may not see the value.
        mEditor.putString("market", name).apply();
    }

    public static void setAppMarketFragmentMode(Context context, boolean isFragment) {
        SharedPreferences prefs = context
                .getSharedPreferences("sdk_preference", Context.MODE_PRIVATE);
        Editor mEditor = prefs.edit();
        // Stored in the same "sdk_preference" file under "fragment_mode". showAppMarket resets
        // this flag to false before opening the activity.
        mEditor.putBoolean("fragment_mode", isFragment).apply();
    }

    /**
     * customize the appwall style
     */
    public static void setMarketStyle(Context context, Map<String, Integer> styles) {
        PreferenceUtils.setMarketStyle(context, styles);
    }

    /**
     * receive the broadcast message from sdk if some  states changed
     */
    public static class AppwallActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String throws NullPointerException for a null action, so broadcasts
            // sent to this receiver must carry an action.
            switch (action) {
                case "anative.action.appwall_opened":
                    // Listeners are called on the receiver's thread, in registration order.
                    // Actions other than the two handled here are ignored.
                    for (IAppwallListener listener : appwallListeners) {
                        listener.onAppwallOpened();
                    }
                    break;
                case "anative.action.appwall_closed":
                    for (IAppwallListener listener : appwallListeners) {
                        listener.onAppwallClosed();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void registerAppwallListener(IAppwallListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("IAppwallListener is null!");
        }
        // Duplicates, judged by equals, are ignored, so each listener is notified once per
        // broadcast.
        if (!appwallListeners.contains(listener)) {
            appwallListeners.add(listener);
        }
    }

    public static void unregisterAppwallListener(IAppwallListener listener) {
        // Null or unregistered listeners are ignored silently, not rejected.
        if (listener != null && appwallListeners.contains(listener)) {
            appwallListeners.remove(listener);
        }
    }
}
