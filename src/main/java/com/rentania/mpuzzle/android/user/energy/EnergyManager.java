/*
 * Tracks the player's energy as a server-reported base value plus a list of local operations
 * (video rewards, timer refills, puzzle plays) that are summed on top of it. The state is written
 * to the energy_prefs settings after each added operation and each sync, and is reloaded on
 * construction. startSync pushes the local sum with ENERGY_ADD or asks for ENERGY_SYNC.
 * syncFinished takes a response, optionally clears the local list, and stores the server energy,
 * interval and infinity flag. A refill timer starts when the total hits zero and, once the
 * interval has elapsed, adds a timer operation and posts a notification; checkTimer does this on
 * load and on each getEnergyCount call.
 */
package com.rentania.mpuzzle.android.user.energy;

import android.content.Context;
import android.util.Log;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.EnergyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.local.AddTextGameNotificationEvent;
import com.rentania.mpuzzle.android.api.model.legacy.energy.EnergySyncResponse;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.ResUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EnergyManager {
    private static EnergyManager sInstance;

    private static final String OPERATION_KEY = "operation_key";
    private static final String SERVER_VALUE_KEY = "server_energy";
    private static final String LOCAL_TIMER = "timer";
    private static final String SERVER_INFINITY_KEY = "infinity";
    private static final String SERVER_TIMER_INTERVAL = "interval";

    /**
     * Operations not yet folded into mServerEnergy; the sum of their getEnergy values is the local
     * energy.
     */
    private List<EnergyOperation> mEnergyOperationList;

    /**
     * Refill interval in milliseconds. It stays 0 until a sync or load provides it, and while it
     * is 0 checkTimer never starts a countdown.
     */
    private long mServerInterval = 0;
    private Long mServerEnergy = 0L;
    /**
     * Start time, in milliseconds, of the running refill countdown; 0 means no countdown is
     * running.
     */
    private Long mLocalEnergyTickTimer = 0L;
    private Boolean mInfinity = false;

    private FileLogger.Tagged mFileLogger;

    private Settings mEnergySettings = null;

    private Context mContext;

    public EnergyManager(Context context) {
        // Keeps the application context rather than the passed one, because this object lives as
        // long as the singleton.
        mContext = context.getApplicationContext();
        mFileLogger = new FileLogger.Tagged("EnergyManager");
        load();
    }
    /**
     * Creates the settings lazily from the ResUtils app context; load calls this during
     * construction.
     */
    public Settings getSettings() {
        Context context = ResUtils.getInstance().getAppContext();
        if (mEnergySettings == null)
            mEnergySettings = new Settings(context, "energy_prefs");
        return mEnergySettings;
    }

    /**
     * Synchronized so that only one instance is built. Only the first caller's context is used,
     * and later arguments are ignored.
     */
    public static synchronized EnergyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EnergyManager(context);
        }
        return sInstance;
    }


    private void save() {
        String json = getGson().toJson(mEnergyOperationList);
        getSettings().save(OPERATION_KEY, json);
        getSettings().save(SERVER_VALUE_KEY, mServerEnergy);
        getSettings().save(LOCAL_TIMER, mLocalEnergyTickTimer);
        getSettings().save(SERVER_TIMER_INTERVAL, mServerInterval);
        getSettings().save(SERVER_INFINITY_KEY, mInfinity);
    }

    /**
     * A missing key loads as "", for which Gson returns null, so the fallback below yields an
     * empty list.
     */
    private void load() {

        String json = getSettings().load(OPERATION_KEY, "");
        mFileLogger.write("Load \n local json " + json);
        List<EnergyOperation> jsonList = null;
        if ((json != null)) {
            Type type = new TypeToken<ArrayList<EnergyOperation>>() {}.getType();
            jsonList = getGson().fromJson(json, type);

        }
        mEnergyOperationList = (jsonList != null) ? jsonList : new ArrayList<EnergyOperation>();
        mLocalEnergyTickTimer = getSettings().load(LOCAL_TIMER, (long) 0);
        mServerEnergy = getSettings().load(SERVER_VALUE_KEY, (long) 0);
        mServerInterval = getSettings().load(SERVER_TIMER_INTERVAL, (long) 0);
        mInfinity = getSettings().load(SERVER_INFINITY_KEY, false);
        // Runs after every value is restored, so a countdown that expired while the app was closed
        // is credited at startup.
        checkTimer();
    }

    /**
     * For example, two videos and one play give 1 + 1 - 1 = 1 with the EnergyUtil defaults.
     */
    public int getLocalEnergy() {
        int value = 0;
        for (EnergyOperation operation : mEnergyOperationList) {
            value += operation.getEnergy();
        }
        return value;
    }

    public void startSync() {
        Client client = Client.getInstance();


        // Reconciles the server infinity flag with premium storage: premium without server
        // infinity sends ENERGY_SET, while server infinity without premium is saved locally.
        if (mInfinity != PremiumAccountStorage.getInstance().hasPremiumEnergyAccount()) {
            mFileLogger.write("mInfinity != storageDataInfinity");
            if (!mInfinity) {
                EnergyParamsBuilder builder = new EnergyParamsBuilder().addInfinity(true);
                client.executeRequest(RequestType.ENERGY_SET, builder.build());
                mFileLogger.write("Set server infiinity");
            } else {
                PremiumAccountStorage.getInstance().savePremiumEnergy(true);
                mFileLogger.write("Set local infiinity");
            }
        }

        // Infinite energy needs no counting, so nothing is synced.
        if (mInfinity || PremiumAccountStorage.getInstance().hasPremiumEnergyAccount()) {
            return;
        }

        // A nonzero local sum is pushed as an addition; the list itself is only cleared when
        // syncFinished is called with cleared set.
        if (getLocalEnergy() != 0) {
            EnergyParamsBuilder builder = new EnergyParamsBuilder().addEnergy(getLocalEnergy());
            client.executeRequest(RequestType.ENERGY_ADD, builder.build());
        } else {
            client.executeRequest(RequestType.ENERGY_SYNC);
        }

    }

    /**
     * Uses the internal total, so unlike getEnergyCount it does not run checkTimer.
     */
    public Boolean canPlay(){
        if (getInfinity() || getInternalEnergyCount() > 0)
            return true;
        return false;
    }

    public synchronized void syncFinished(EnergySyncResponse energySyncResponse, boolean cleared) {


        if (cleared) {
            mEnergyOperationList.clear();
        }
        // Converts the interval from seconds to milliseconds; debug builds use a fixed 3 minutes
        // (180000 ms).
        mServerInterval = (GlobalConstants.DEBUG) ? 3 * 1000 * 60 : energySyncResponse.getInterval() * 1000;
        mServerEnergy = energySyncResponse.getValue();
        mInfinity = energySyncResponse.getInfinite();
        Integer nextCharge = energySyncResponse.getNextCharge();

        // Back-dates the countdown so that getTimer equals nextCharge. For example, with an
        // interval of 600000 and nextCharge 120, start = now - 600000 + 120000, which leaves
        // 120000 ms. getEnergyCount here runs checkTimer, which may already start the timer at
        // now; this assignment then replaces that start time.
        if (mLocalEnergyTickTimer == 0 && getEnergyCount() == 0 && nextCharge > 0) {
            mLocalEnergyTickTimer = System.currentTimeMillis() - mServerInterval +
                    (energySyncResponse.getNextCharge() * 1000);
        }
        save();
        TopBarView.update();
    }

    /**
     * Credits at most one interval per call, even if several have passed. After crediting, the
     * total is nonzero, so no new countdown starts until it drops to zero again.
     */
    public void checkTimer() {

        if ((getInternalEnergyCount() == 0) && (mLocalEnergyTickTimer == 0 && mServerInterval != 0)) {
            startTimer();
        } else if (mLocalEnergyTickTimer != 0 && getTimer() <= 0) {
            stopTimer();
            addTimerEvent();
            addNotifications();
        } else if (!isTimerActive()) {
            Log.v("EnergyManager", "Timer not active");
        }

    }

    /**
     * Same sum as getEnergyCount but without checkTimer, so checkTimer can call it without
     * recursing.
     */
    private Long getInternalEnergyCount() {
        return mServerEnergy + getLocalEnergy();
    }

    public Long getEnergyCount() {
        checkTimer();
        return mServerEnergy + getLocalEnergy();
    }

    /**
     * Also true while a subscription is active, which startSync does not check.
     */
    public Boolean getInfinity() {
        return mInfinity || SubscribeManager.getInstance().isSubscribeActive();
    }

    public boolean isTimerActive() {
        return mLocalEnergyTickTimer != 0;
    }

    /**
     * Remaining milliseconds, which go negative once overdue. For example, with an interval of
     * 180000 started 60000 ms ago, it returns 120000.
     */
    public long getTimer() {
        long timer = mLocalEnergyTickTimer;
        long localTimer = System.currentTimeMillis() - timer;
        return mServerInterval - localTimer;
    }

    private void startTimer() {
        mLocalEnergyTickTimer = System.currentTimeMillis();
        Log.v("EnergyManager", "  Start timer " + mLocalEnergyTickTimer);
    }

    private void stopTimer() {
        mLocalEnergyTickTimer = 0L;
        Log.v("EnergyManager", "  Stop timer ");
    }

    public void addRewardedVideo() {
        mFileLogger.write("Event AddRewardedVideo");
        EnergyOperation operation = EnergyOperationFactory.video();
        mEnergyOperationList.add(operation);
        save();
    }

    public void addTimerEvent() {
        mFileLogger.write("Event AddRewardedVideo");
        EnergyOperation operation = EnergyOperationFactory.timer();
        mEnergyOperationList.add(operation);
        save();

    }

    /**
     * Records the spend without checking the current total.
     */
    public void spendEnergy() {
        mFileLogger.write("Event SpendEnergy");
        EnergyOperation operation = EnergyOperationFactory.playPuzzle();
        mEnergyOperationList.add(operation);
        save();
    }

    private void addNotifications() {
        String text = mContext.getString(R.string.energy_timer_reward_text);
        AddTextGameNotificationEvent event = new AddTextGameNotificationEvent(text);
        AppEventBus.getInstance().post(event);
    }


    /**
     * The custom deserializer is needed because EnergyOperationData is abstract and Gson cannot
     * instantiate it.
     */
    private Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(EnergyOperation.class, new EnergyOperationDeserializer())
                .create();
    }
}
