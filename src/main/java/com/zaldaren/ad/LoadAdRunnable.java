/*
 * Loads one ad on whatever thread runs it: it pushes the stored colours into the layout's
 * AdManager, fetches the ad with the stored targeting values, records the request URL and hands
 * the HTML to the layout. The layout is held weakly, so if it has been collected the run does
 * nothing.
 */
package com.zaldaren.ad;

import java.lang.ref.WeakReference;

public class LoadAdRunnable implements Runnable {

    private WeakReference<AdLayout> adLayoutReference;

    private int mTextColor;
    private int mBgColor;
    private String mGender;
    private String mLatitude;
    private String mLongtitude;
    private int mAge;

    public LoadAdRunnable(AdLayout adLayout,int textColor,int bgColor, int age, String gender, String latitude, String longtitude) {
        this.adLayoutReference = new WeakReference<AdLayout>(adLayout);
        this.mTextColor = textColor;
        this.mBgColor = bgColor;
        this.mAge = age;
        this.mGender = gender;
        this.mLatitude = latitude;
        this.mLongtitude = longtitude;
    }

    @Override
    public void run() {
        AdLayout adLayout = adLayoutReference.get();
        if (adLayout != null) {
            // The layout must already have an AdManager, such as one set by ManagerInitRunnable,
            // or this call throws; colours are set before getAd because parseResponse reads them.
            adLayout.getAdManager().setFontColor(mTextColor);
            adLayout.getAdManager().setBGColor(mBgColor);
            String response = adLayout.getAdManager().getAd(mAge, mGender,mLatitude,mLongtitude);
            // getUrl returns the URL that getAd just built.
            adLayout.setResponseUrl(adLayout.getAdManager().getUrl());
            adLayout.showReceivedAd(response);
        }

    }


}
