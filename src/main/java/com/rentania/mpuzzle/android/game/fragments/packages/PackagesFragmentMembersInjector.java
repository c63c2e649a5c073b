/*
 * Sets the presenter field on a PackagesFragment for Dagger. create wraps a provider, and
 * injectMembers asks that provider for a presenter on each call and passes it to injectPresenter.
 * injectPresenter can also be called directly with a presenter already in hand.
 */
package com.rentania.mpuzzle.android.game.fragments.packages;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PackagesFragmentMembersInjector implements MembersInjector<PackagesFragment> {
    private final Provider<PackagesPresenter> presenterProvider;

    private PackagesFragmentMembersInjector(Provider<PackagesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PackagesFragment> create(
            Provider<PackagesPresenter> presenterProvider) {
        return new PackagesFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PackagesFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            PackagesFragment instance, PackagesPresenter presenter) {
        instance.presenter = presenter;
    }
}
