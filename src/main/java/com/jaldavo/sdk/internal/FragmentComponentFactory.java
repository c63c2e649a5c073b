/*
 * Builds the parts of a reward random-box screen for one fragment: a data source over a
 * RewardCalculator, a playback router, a top-bar helper tied to the MainActivity, and a
 * RandomBoxPresenterImpl. The presenter takes the other parts as arguments plus the stored
 * CoroutineScope and RewardLocation, so the data source, router and view must be created before
 * createPresenter.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.MainActivity;
import kotlinx.coroutines.CoroutineScope;

public class FragmentComponentFactory {
    private CoroutineScope activityComponent;
    private final Fragment fragment;
    private final RewardLocation viewModelFactory;

    public RewardsView2 createPresenter(RewardHandler2 rewardHandler, PlaybackController2 router, BonusRewardProvider dataSource, TopBarHelper topBarHelper, GameSettings gamePreferences, RewardCalculator rewardCalculator, TimerController timerController, RewardListener5 rewardSettingsManager) {
        // The argument order to RandomBoxPresenterImpl differs from this method's own, with the
        // data source placed before the router.
        return new RandomBoxPresenterImpl(this.activityComponent, rewardHandler, dataSource, router, topBarHelper, gamePreferences, rewardCalculator, timerController, this.viewModelFactory, rewardSettingsManager);
    }

    public BonusRewardProvider createDataSource(RewardCalculator rewardCalculator) {
        return new BonusRewardProviderImpl(rewardCalculator);
    }

    public PlaybackController2 createRouter() {
        return new PlaybackControllerImpl();
    }

    public TopBarHelper createView(MainActivity mainActivity, RewardListener5 rewardSettingsManager) {
        // The helper gets 0 as its second argument and the settings read from the reward manager
        // at the time of this call.
        return new TopBarHelperImpl(mainActivity, 0, rewardSettingsManager.getSettings());
    }

    public FragmentComponentFactory(CoroutineScope appComponent, Fragment fragment, RewardLocation viewModelFactory) {
        this.activityComponent = appComponent;
        this.fragment = fragment;
        this.viewModelFactory = viewModelFactory;
    }
}
