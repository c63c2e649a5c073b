/*
 * Dagger members injector for SocialLoginDialogFragment that keeps two providers, one for the
 * social login helper and one for the analytics manager. Each injectMembers call draws one value
 * from each provider and writes it to the matching public field through a static setter. The
 * setters are independent, so either field can also be set alone.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SocialLoginDialogInjector implements MembersInjector<SocialLoginDialogFragment> {

    private final Provider<SocialNetwork> socialHelperProvider;
    private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;



    private SocialLoginDialogInjector(Provider<SocialNetwork> provider,  Provider<EvritoAnalyticsManager> managerProvider) {
        this.socialHelperProvider = provider;

        this.analyticsManagerProvider= managerProvider;
    }

    public static MembersInjector<SocialLoginDialogFragment> create(Provider<SocialNetwork> provider,  Provider<EvritoAnalyticsManager> managerProvider) {
        return new SocialLoginDialogInjector(provider,managerProvider);
    }

    @Override
    public void injectMembers(SocialLoginDialogFragment socialLoginDialogFragment) {
        // Each call asks both providers anew; whether the same instances come back depends on how
        // the providers are scoped.
        injectSocialHelper(socialLoginDialogFragment, socialHelperProvider.get());
        injectAnalyticsManager(socialLoginDialogFragment, analyticsManagerProvider.get());
    }

    public static void injectSocialHelper(SocialLoginDialogFragment socialLoginDialogFragment, SocialNetwork socialHelper) {
        socialLoginDialogFragment.socialHelper = socialHelper;
    }

    public static void injectAnalyticsManager(SocialLoginDialogFragment socialLoginDialogFragment, EvritoAnalyticsManager analyticsManager) {
        socialLoginDialogFragment.analyticsManager= analyticsManager;
    }

}
