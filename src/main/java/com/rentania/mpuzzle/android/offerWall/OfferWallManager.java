/*
 * Runs a check once a minute that opens the offer wall dialog on the given activity when ads,
 * screen state, the user's ignore-count group and the time since the last showing all allow it.
 * resume starts the loop and pause stops it. Each check removes any pending one before it posts
 * the next, so at most one check is queued.
 */
package com.rentania.mpuzzle.android.offerWall;

import android.os.Handler;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.WelcomeFragment;
import com.rentania.utils.ad.AdBanner;

public class OfferWallManager {

    private static final int OFFER_WALL_CHECK_INTERVAL =  60000;

    private static OfferWallManager mInstance;
    private Handler mOfferWallPopupHandler;
    private long mOfferWallStartTimeMs;

    public static OfferWallManager getInstance() {
        if (mInstance == null) {
            mInstance = new OfferWallManager();
        }
        return mInstance;
    }

    private OfferWallManager() {
        // Handler() binds to the looper of the thread that first calls getInstance, and every
        // later check runs on that thread.
        mOfferWallPopupHandler = new Handler();
    }

    public void checkOfferWallPopup(FragmentLikeActivity activity) {
        if (canShowOfferWall(activity)) {
            activity.showOfferWallDialog();
            // This time feeds the interval check in canShowOfferWall. It starts at zero, so the
            // first check never fails on time.
            mOfferWallStartTimeMs = System.currentTimeMillis();
        }
        mOfferWallPopupHandler.removeCallbacksAndMessages(null);
        mOfferWallPopupHandler.postDelayed(() -> checkOfferWallPopup(activity), OFFER_WALL_CHECK_INTERVAL);
    }

    private boolean canShowOfferWall(FragmentLikeActivity activity) {
        if (!AdBanner.getInstance().isOfferWallAvailable()
                || !AdBanner.getInstance().isAppWasStartedEnoughForShowAd()
                || activity.hasOpenedDialogs()
                || activity.isDisplayedOn(BaseFragment.getFragmentTag(WelcomeFragment.class))) {
            return false;
        }
        UserOfferWallGroup userGroup = UserOfferWallGroup.getByIgnoreCount(AppSettings.getInstance().getOfferWallIgnoreCounter());
        int appShowAdPeriod = userGroup.getEveryAppLaunchForShowOfferWall();
        int appStartCount = AppSettings.getInstance().getAppStartCounter();
        // A period of 0 allows any launch, and otherwise only multiples pass. For example, FOURTH
        // has period 5, so a start count of 10 passes and 12 does not.
        if (appShowAdPeriod != 0 && appStartCount % appShowAdPeriod != 0) {
            return false;
        }
        return System.currentTimeMillis() >= mOfferWallStartTimeMs + userGroup.getShowPopupInterval();
    }

    public void resume(FragmentLikeActivity activity) {
        checkOfferWallPopup(activity);
    }

    public void pause() {
        mOfferWallPopupHandler.removeCallbacksAndMessages(null);
    }
}
