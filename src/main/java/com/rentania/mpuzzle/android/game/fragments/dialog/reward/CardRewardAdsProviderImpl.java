/*
 * Shows a rewarded video for a bonus card and reports the player's return. showVideoAds sets a
 * static flag before launching the ad. On the owner's next ON_RESUME, the observer posts true to
 * returnFromAd and clears the flag. isEndlessBonusMode always returns false, so the branches that
 * post without showing an ad never run.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardLocation;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.device.DeviceUtils;

public class CardRewardAdsProviderImpl implements CardRewardAdsProvider {
    /**
     * Static, so every instance shares it, and it survives a new instance being made while the ad
     * is on screen.
     */
    private static boolean returnedFromAd;
    private MutableLiveData<Boolean> returnFromAd = new MutableLiveData<>();
    private FragmentLikeActivity mActivity;

    public CardRewardAdsProviderImpl(FragmentLikeActivity activity, LifecycleOwner lifecycleOwner) {
        this.mActivity = activity;
        // Although the method is named onCreate, it runs on every ON_RESUME. It does nothing
        // unless an ad was started and not yet reported.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onCreate() {
                if (returnedFromAd) {
                    // postValue delivers the value to observers on the main thread later, not
                    // during this call.
                    returnFromAd.postValue(true);
                    returnedFromAd = false;
                }
            }
        });
    }

    @Override
    public boolean hasAds() {
        // hasNextEndlessBonus is always false here, so the result comes only from whether AdBanner
        // has a rewarded video.
        if (hasNextEndlessBonus()) return true;
        return AdBanner.getInstance().isRewardedVideoAvailable();
    }

    @Override
    public void showVideoAds() {
        // Set before the ad launches, so the resume that follows the ad finds it true.
        returnedFromAd = true;
        if (isEndlessBonusMode()) {
            returnFromAd.postValue(true);
            returnedFromAd = false;
        } else {
            RewardInfo rewardInfo = new RewardInfo(RewardType.BONUS_CARD, RewardLocation.GAME_SCREEN_REWARD);
            AdBanner.getInstance().showRewardVideo(mActivity, null, rewardInfo);
        }
    }

    @Override
    public boolean isReturnedFromAd() {
        // True from showVideoAds until the next resume of the owner.
        return returnedFromAd;
    }

    @Override
    public LiveData<Boolean> getReturnFromAd() {
        return returnFromAd;
    }

    //This is a endless bonus mode. Disabled now
    private boolean hasNextEndlessBonus() {
        return isEndlessBonusMode() && DeviceUtils.isInternetAvailable();
    }

    private boolean isEndlessBonusMode() {
        return false;
    }
}
