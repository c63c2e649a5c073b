/*
 * Fills placeholder tokens of the form %NAME% in text with fixed application values, device build
 * fields and the app name string resource. getString loads a string resource and passes it through
 * updateText, which applies each replacement in turn. Tokens without a replacement, such as
 * ALBUM_NAME, stay as written.
 */
package com.zaldaren.mpuzzle.android.constansts;

import android.content.Context;
import android.os.Build;

import com.rentania.mpuzzle.gp.R;

public class MaskTextConsts {

    public static final String 
            FIRM_NAME =  			"%FIRM_NAME%",
            VERSION_NAME =  		"%VERSION_NAME%",
            VERSION_MARKET =  	    "%VERSION_MARKET%",
            
            DEVICE_BRAND =  		"%DEVICE_BRAND%",
            DEVICE_MODEL = 		    "%DEVICE_MODEL%",   
            DEVICE_ID = 			"%DEVICE_ID%",   
            
            APP_NAME =  			"%APP_NAME%",
            ANDROID_VERSION = 		"%ANDROID_VERSION%",
            
            ALBUM_NAME =            "%ALBUM_NAME%";
    
    public static String getString(Context context, int resId) {
    	String text = context.getString(resId);
    	return updateText(context, text);    
    }

    public static String updateText(Context context, String text){
        // String.replace swaps every occurrence, so "%DEVICE_MODEL% (%DEVICE_MODEL%)" gets the
        // model in both places; a null text throws NullPointerException at the first replace.
        String result = text;
        result = result.replace(FIRM_NAME, "Example Studio");
        result = result.replace(VERSION_NAME, "3.1.5");
        result = result.replace(VERSION_MARKET, "android");
        
        result = result.replace(DEVICE_BRAND, Build.BRAND);
        result = result.replace(DEVICE_MODEL, Build.MODEL);
        result = result.replace(DEVICE_ID, Build.ID);
        
        result = result.replace(APP_NAME, context.getString(R.string.app_name));
        result = result.replace(ANDROID_VERSION, Build.VERSION.RELEASE);
    	return result;    
    }
}
