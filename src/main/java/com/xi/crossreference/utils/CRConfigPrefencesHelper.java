/*
 * Persists three ints (counter, period and delay) in a private SharedPreferences file, and reads
 * them back with 0 as the default for any key never written.
 */
package com.xi.crossreference.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xi.crossreference.utils.obj.CRConfigParams;

public class CRConfigPrefencesHelper {
    private static final String CONFIG_NAME = "zaldarenConfigCRBanner";

    private static final String COUNTER_PARAM = "counter";
    private static final String PERIOD_PARAM = "period";
    private static final String DELAY_PARAM = "delay";

    private SharedPreferences configPrefs;
    private SharedPreferences.Editor configEditor;

    public CRConfigPrefencesHelper(Context context) {
        configPrefs = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter.
        configEditor = configPrefs.edit();
    }

    public int getCounter() {
        return configPrefs.getInt(COUNTER_PARAM, 0);
    }

    public void setCounter(int apiVersion) {
        configEditor.putInt(COUNTER_PARAM, apiVersion);
        configEditor.commit();
    }

    public CRConfigParams getConfig() {
        int period = configPrefs.getInt(PERIOD_PARAM, 0);
        int delay = configPrefs.getInt(DELAY_PARAM, 0);
        // Unset keys give a config with a delay and period of 0.
        return new CRConfigParams.Builder().setDelay(delay).setPeriod(period).build();
    }

    public void setConfig(int delay, int period) {
        configEditor.putInt(DELAY_PARAM, delay);
        configEditor.putInt(PERIOD_PARAM, period);
        // Both values are put before one commit, so they are written together. commit writes
        // synchronously and its boolean result is ignored.
        configEditor.commit();
    }
}
