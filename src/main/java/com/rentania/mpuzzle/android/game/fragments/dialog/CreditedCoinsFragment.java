/*
 * Dialog that tells the user how many coins were credited and may offer another rewarded video.
 * newInstance stores the count and the ads flag in the arguments, and onCreate reads them back.
 * The flag is cleared when no rewarded video is available, and it decides both the button label
 * and what a click does. On dismissal, the login popup appears unless another video was offered or
 * a Facebook session is active.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.BaseAnalyticsManager;

public class CreditedCoinsFragment extends InfoDialogFragment {
    private static String COUNT_KEY = "count_key";
    private static String KEY_NEED_NEW_ADS = "need_ads";
    private int mCount;
    private boolean mNeedNewAds;

    public static String getFragmentTag(){
        return "CreditedCoinsFragment";
    }

    @Override
    public String getCurrentFragmentTag(){
        return getFragmentTag();
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads getArguments(), which
     * would otherwise be null.
     */
    public static CreditedCoinsFragment newInstance(int count, boolean needNewAds) {
        Bundle args = new Bundle();
        args.putInt(COUNT_KEY, count);
        args.putBoolean(KEY_NEED_NEW_ADS, needNewAds);
        CreditedCoinsFragment fragment = new CreditedCoinsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void playShowSound() {
        MusicManager.playSound(R.raw.popup_add_coins_open);
    }

    @Override
    protected void playDismissSound() {
        MusicManager.playSound(R.raw.popup_add_coins_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCount = getArguments().getInt(COUNT_KEY);
        mNeedNewAds = getArguments().getBoolean(KEY_NEED_NEW_ADS);
        // Availability is checked only once, at creation, so a video that becomes available later
        // still shows the plain button.
        if (!AdBanner.isRewardedVideoAvailable())
            mNeedNewAds = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String btnText;
        if (mNeedNewAds)
            btnText = getString(R.string.popup_credited_coins_btn_view_more);
        else
            btnText = getString(R.string.popup_credited_coins_btn);


        TextView msgTv = (TextView) view.findViewById(R.id.info_msg);
        // mCount fills the format argument of the message string.
        msgTv.setText(getString(R.string.popup_credited_coins_msg, mCount));

        Button btnDone = (Button) view.findViewById(R.id.info_btn);
        btnDone.setOnClickListener(this);
        btnDone.setText(btnText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_btn) {

            if (mNeedNewAds) {
                BaseAnalyticsManager.sendBaseLogEvent("VideoAds", BaseAnalyticsManager
                        .buildMapWithParams("Type", "CoinsPopup"));

                // The video is requested before dismiss, and mNeedNewAds is still true at that
                // point, so dismiss skips the login popup.
                mActivity.showRewardVideo(true);
            }

            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This check runs on every call to dismiss, including the one from onClick, and shows the
        // login popup only when no further video was offered and the session isn't a Facebook one.
        if (!mNeedNewAds && !Session.getInstance().isFbSession()) {
            mNavigation.showLoginPopup(false);
        }
    }

}
