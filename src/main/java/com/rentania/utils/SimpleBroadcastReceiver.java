/*
 * Forwards every broadcast it receives to the one callback given at construction.
 * createIntentFilter builds a new filter with six fixed actions to register it with, and any
 * RuntimeException from the callback is reported to CrashReporter and rethrown.
 */
package com.rentania.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaldavo.sdk.internal.CrashReporter;

/**
 * Listen broadcast with predefined actions: see {@link #createIntentFilter} <br/>
 * For custom listening use custom IntentFilter
 */
public class SimpleBroadcastReceiver extends BroadcastReceiver{

    private OnReceiveListener listener;

    public SimpleBroadcastReceiver(OnReceiveListener callback){
        this.listener = callback;
    }

    public static IntentFilter createIntentFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldaren.mpuzzle.action.PREPARE_ENDED");
        filter.addAction("com.zaldaren.mpuzzle.action.DOWNLOAD_START");
        filter.addAction("com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE");
        filter.addAction("com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH");
        filter.addAction("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD");
        filter.addAction("com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED");

        return filter;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            listener.onIntentReceived(context, intent);
        }catch (RuntimeException e){
            CrashReporter.recordError(e);
            throw e;
        }
    }


    public interface OnReceiveListener{
        void onIntentReceived(Context context, Intent intent);
    }

}
