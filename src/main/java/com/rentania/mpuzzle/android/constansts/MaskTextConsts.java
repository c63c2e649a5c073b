/*
 * Replaces %NAME%-style tokens in text with values from GlobalConstants and android.os.Build.
 * getString loads a string resource and passes it through updateText, which applies each
 * replacement in turn.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;

public class MaskTextConsts {

    public final static String ALBUM_NAME       = "%ALBUM_NAME%";
    public final static String FIRM_NAME        = "%FIRM_NAME%";
    public final static String VERSION_NAME     = "%VERSION_NAME%";
    public final static String VERSION_CODE     = "%VERSION_CODE%";
    public final static String VERSION_MARKET   = "%VERSION_MARKET%";
    public final static String DEVICE_BRAND     = "%DEVICE_BRAND%";
    public final static String DEVICE_MODEL     = "%DEVICE_MODEL%";
    public final static String DEVICE_ID        = "%DEVICE_ID%";
    public final static String APP_NAME         = "%APP_NAME%";
    public final static String ANDROID_VERSION  = "%ANDROID_VERSION%";


    /**
     * Every occurrence of each token is replaced literally, and the context parameter is not read;
     * ALBUM_NAME tokens are left as they are. A null text, or a GlobalConstants string still null
     * when its token is replaced, makes String.replace throw NullPointerException, so those values
     * must be set first.
     */
    public static String updateText(Context context, String text) {
        text = text.replace(FIRM_NAME, GlobalConstants.FIRM_NAME);
        text = text.replace(VERSION_NAME, GlobalConstants.VERSION_NAME);
        text = text.replace(VERSION_CODE, String.valueOf(GlobalConstants.VERSION_CODE));
        // VERSION_MARKET takes the DEVICE value, which is "android" unless reassigned.
        text = text.replace(VERSION_MARKET, GlobalConstants.DEVICE);
        text = text.replace(DEVICE_BRAND, android.os.Build.BRAND);
        text = text.replace(DEVICE_MODEL, android.os.Build.MODEL);
        text = text.replace(DEVICE_ID, android.os.Build.ID);
        text = text.replace(APP_NAME, GlobalConstants.APP_NAME);
        text = text.replace(ANDROID_VERSION, android.os.Build.VERSION.RELEASE);

        return text;
    }
	
    public static String getString(Context	context, int txtId) {
    	String originText = context.getString(txtId);
    	return updateText(context, originText);
    }
}
