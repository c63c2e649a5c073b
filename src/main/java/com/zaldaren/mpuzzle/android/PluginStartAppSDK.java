/*
 * Non-instantiable holder whose static init takes an activity and has an empty body.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;

public final class PluginStartAppSDK {
    private PluginStartAppSDK(){}

    public static void init(Activity activity){
    }
}
