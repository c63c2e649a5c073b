/*
 * Stores delay, period and a counter as ints in one private SharedPreferences file and rebuilds a
 * CRConfigParams from the stored delay and period. One editor, taken in the constructor, is shared
 * by both setters. Each setter commits right away, and any key that was never saved reads back as
 * 0.
 */
package com.zaldaren.crossreference.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldaren.crossreference.utils.obj.CRConfigParams;

public class CRConfigPrefencesHelper {

    private SharedPreferences configPrefs;
    private SharedPreferences.Editor configEditor;
    private static final String CONFIG_NAME="zaldarenConfigCRBanner";

    private static final String PERIOD_PARAM = "period";
    private static final String DELAY_PARAM = "delay";
    private static final String COUNTER_PARAM = "counter";
    /**
     * Constructor
     * @param context
     */
    public CRConfigPrefencesHelper(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        configPrefs = context.getSharedPreferences(CONFIG_NAME, 0);
        configEditor = configPrefs.edit();
    }


    /**
     * Get config parameters from preferences.
     * @return
     */
    public CRConfigParams getConfig()  {
        // On a fresh install neither key exists, so the returned config has period 0 and delay 0.
        int period = configPrefs.getInt(PERIOD_PARAM,0);
        int delay = configPrefs.getInt(DELAY_PARAM,0);
        CRConfigParams config = new CRConfigParams.Builder().setDelay(delay).setPeriod(period).build();
        return config;
    }

    /**
     * Get counter parameter from preferences.
     * @return
     */
    public int getCounter()  {
        return configPrefs.getInt(COUNTER_PARAM,0);
    }


    /**
     * Save param config to preferences.
     */
    public void setConfig(int dalay, int period){
        // The first argument is the delay and the second the period, the reverse of the order
        // getConfig passes them to the builder.
        configEditor.putInt(DELAY_PARAM,dalay);
        configEditor.putInt(PERIOD_PARAM, period);
        // commit writes synchronously on the calling thread, so the values are on disk before this
        // method returns.
        configEditor.commit();
    }


    /**
     * Save counter param to preferences.
     * @param counter -  counter value.
     */
    public void setCounter(int counter){
        configEditor.putInt(COUNTER_PARAM,counter);
        configEditor.commit();
    }

}
