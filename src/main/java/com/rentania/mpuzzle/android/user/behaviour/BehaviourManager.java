/*
 * Holds A/B test behaviours fetched from the server and keeps them as JSON in the
 * "behaviour_prefs" settings, so the last values received survive restarts. The singleton reads
 * the stored welcome-screen and interstitial entries when it is built. startSync fetches fresh
 * ones on a new thread, and saveABTests then replaces the in-memory set, writes those two entries
 * back, marks the waterfall setting and posts EventABTestWasReceived. Callers read single
 * behaviours through getBehaviour, which hides the ones that need connectivity while the device is
 * offline.
 */
package com.rentania.mpuzzle.android.user.behaviour;

import android.content.Context;

import com.rentania.mpuzzle.android.api.client.ABTestBehaviourClient;
import com.rentania.mpuzzle.android.api.events.EventABTestWasReceived;
import com.rentania.mpuzzle.android.api.model.legacy.behaviours.Behaviour;
import com.rentania.mpuzzle.android.api.model.legacy.behaviours.BehaviourResponce;
import com.rentania.mpuzzle.android.api.model.legacy.behaviours.Behaviours;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.utils.ResUtils;
import com.rentania.utils.device.DeviceUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BehaviourManager {

    public enum BehaviourType {
        VideoBeforeDaily,
        WelcomeScreen,
        InterstitialLogic,
    }

    public static final String INTERSTITIAL_LOGIC_DEFAULT = "default";
    public static final String INTERSTITIAL_LOGIC_ONLYGAME = "onlygamefield";
    private static final String WELCOME_SCREEN_KEY = "welcomeScreen_behaviours_key";
    private static final String INTERSTITIALLOGIC_SCREEN_KEY = "interstitial_logic_behaviours_key";

    /**
     * Created lazily by getInstance; the constructor already reads stored behaviours, so the first
     * call does preference I/O.
     */
    private static BehaviourManager sInstance;
    /**
     * Starts as an empty container and is replaced as a whole by each successful sync response.
     */
    private Behaviours mBehaviours = new Behaviours();
    private Settings mBehavioursSettings = null;

    private BehaviourManager() {
        loadABTests();
    }

    public synchronized static BehaviourManager getInstance() {
        if(sInstance == null)
            sInstance = new BehaviourManager();
        return sInstance;
    }

    /**
     * Opens the preferences on first use with the application context from ResUtils, then reuses
     * that instance.
     */
    public Settings getSettings(){
        final Context context = ResUtils.getInstance().getAppContext();

        if (mBehavioursSettings == null) {
            mBehavioursSettings = new Settings(context, "behaviour_prefs");
        }

        return mBehavioursSettings;
    }
    
    private Gson getGson() {
        return new GsonBuilder().create();
    }

    /**
     * The request runs from a new thread. A failed call is ignored, so the behaviours loaded
     * earlier stay in effect. Only a response whose body and behaviours are both present is saved.
     */
    public void startSync(){
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Callback<BehaviourResponce> json = new Callback<BehaviourResponce>() {
                    @Override
                    public void onResponse(Call<BehaviourResponce> call, Response<BehaviourResponce> response) {
                        if(response != null && response.body() != null && response.body().behaviours != null)
                            saveABTests(response.body().behaviours);
                    }

                    @Override
                    public void onFailure(Call<BehaviourResponce> call, Throwable t) {

                    }
                };
                ABTestBehaviourClient.create().getBehaviors(json);
            }
        };

        new Thread(run).start();
    }

    /**
     * Only the welcome-screen and interstitial entries are restored; videoBeforeDaily keeps the
     * empty container's default until a sync arrives.
     */
    private void loadABTests(){
        mBehaviours.welcomeScreen = loadBehaviorFromJson(WELCOME_SCREEN_KEY);
        mBehaviours.interstitialLogic = loadBehaviorFromJson(INTERSTITIALLOGIC_SCREEN_KEY);
    }

    /**
     * The whole response replaces the current set, but only two entries are persisted, so
     * videoBeforeDaily lives only in memory.
     */
    private void saveABTests(Behaviours behaviors){
        this.mBehaviours = behaviors;
        saveBehaviorToJson(mBehaviours.welcomeScreen, WELCOME_SCREEN_KEY);
        saveBehaviorToJson(mBehaviours.interstitialLogic, INTERSTITIALLOGIC_SCREEN_KEY);

        AppSettings.getInstance().waterfallABTestWasReceived();

        AppEventBus.getInstance().post(new EventABTestWasReceived());
    }

    public Behaviour loadBehaviorFromJson(String key){
        Behaviour b = null;
        // An empty stored value means no behaviour was saved for this key, and the method returns
        // null.
        String json = getSettings().load(key, "");
        if (!json.isEmpty()) {
            b = getGson().fromJson(json, Behaviour.class);
        }
        return b;
    }

    public void saveBehaviorToJson(Behaviour b, String key){
        if (b != null) {
            Gson gson = getGson();
            String json = gson.toJson(b);
            getSettings().save(key, json);
        } else {
            // Saving an empty value makes loadBehaviorFromJson return null for this key later.
            getSettings().save(key, "");
        }
    }

    /**
     * Video-before-daily and welcome-screen return null while the device has no internet;
     * interstitial logic is returned whatever the connectivity.
     */
    public Behaviour getBehaviour(BehaviourType type) {
        if (mBehaviours != null) {
            switch (type) {
                case VideoBeforeDaily:
                    return !DeviceUtils.isInternetAvailable() ? null : mBehaviours.videoBeforeDaily;

                case WelcomeScreen:
                    return !DeviceUtils.isInternetAvailable() ? null : mBehaviours.welcomeScreen;

                case InterstitialLogic:
                    return mBehaviours.interstitialLogic;
            }
        } else {
            // A missing container starts a sync, and this call still returns null.
            startSync();
        }

        return null;
    }
}
