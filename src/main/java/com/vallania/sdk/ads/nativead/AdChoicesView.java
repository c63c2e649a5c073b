/*
 * Shows a small ad-choices icon and sends taps on it to the bound NativeAd. Each constructor runs
 * initView, which adds a 56 by 10 dp ImageView and installs an internal click listener through the
 * superclass. setNativeAd supplies the ad that handleAdChoiceClick forwards to, and the public
 * setOnClickListener is a no-op, so callers cannot replace that listener.
 */
package com.vallania.sdk.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallania.sdk.AppResources;
import com.vallania.sdk.base.common.util.Dips;

public class AdChoicesView extends FrameLayout {
    private NativeAd nativeAd;

    public AdChoicesView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdChoicesView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdChoicesView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        try {
            addChoicesContentView(context);

            // super is needed because this class's own setOnClickListener discards every listener.
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdChoiceClick();
                }
            });
        } catch (Exception e) {

        }
    }

    private void addChoicesContentView(Context context){

        try{
            ImageView iconImageView = new ImageView(context);
            // Dips.dpToPx turns 56 and 10 dp into pixels for the current display.
            FrameLayout.LayoutParams choicesParam = new LayoutParams(Dips.dpToPx(56), Dips.dpToPx(10));

            iconImageView.setLayoutParams(choicesParam);
            addView(iconImageView);

            // Define icon da imagem
            int iconId = AppResources.mipmap.vallania_ad_icon;
            iconImageView.setImageResource(iconId);
        }catch (Exception a){

        }
    }

    public void setNativeAd(NativeAd nativeAd){
        this.nativeAd=nativeAd;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {

    }

    private void handleAdChoiceClick(){
        try {
            // Taps before setNativeAd is called do nothing.
            if (nativeAd != null) {
                nativeAd.handleAdChoiceClick();
            }
        } catch (Exception e) {

        }
    }

}
