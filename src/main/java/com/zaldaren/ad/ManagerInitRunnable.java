/*
 * Creates the layout's AdManager on whatever thread runs it, using device values read from the
 * layout's activity together with the settings given here, then copies the layout's user agent
 * into it. It does nothing if the layout or its activity has been collected or if a manager
 * already exists, so running it again keeps the first manager.
 */
package com.zaldaren.ad;

import android.app.Activity;

import com.zaldaren.ad.utils.AdUtils;

import java.lang.ref.WeakReference;

public class ManagerInitRunnable implements Runnable{
    private WeakReference<AdLayout> adLayoutReference;
    private String appID;
    private String userID;
    private String platformID;
    private String appVersion;
    private int textColor;
    private boolean testMode;
    private int order;

    public ManagerInitRunnable(AdLayout adLayout,String userID,String appID,String platformID,String appVersion,
                               int textColor,int order,boolean testMode){

        this.adLayoutReference = new WeakReference<AdLayout>(adLayout);
        this.userID = userID;
        this.appID  = appID;
        this.platformID = platformID;
        this.appVersion = appVersion;
        this.textColor = textColor;
        this.order = order;
        this.testMode =testMode;
    }

    @Override
    public void run() {
        AdLayout adLayout = adLayoutReference.get();
        if(adLayout!= null){
            Activity activity = (Activity) adLayout.getActivityReference().get();
            if(activity!= null){
                if(adLayout.getAdManager() == null){
                    adLayout.setAdManager(new AdManager(AdUtils.getAndroidID(activity),userID,appID, platformID, AdUtils.getDefaultWidth(activity),
                            AdUtils.getDefaultHeight(activity), appVersion,textColor,order,testMode));
                    // Here the user agent is copied only when the manager is created; getAd logs
                    // an error if it is empty.
                    adLayout.getAdManager().setUserAgent(adLayout.getUserAgent());
                }
            }
        }
    }

}
