/*
 * Dagger member injector that takes the presenter from a provider and writes it into QaFragment's
 * package-private field.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class QaFragmentMembersInjector implements MembersInjector<QaFragment> {
    private final Provider<QaDebugMenuView> presenterProvider;

    private QaFragmentMembersInjector(Provider<QaDebugMenuView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QaFragment> create(Provider<QaDebugMenuView> presenterProvider) {
        return new QaFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QaFragment instance) {
        // Asks the provider for a presenter on every injection call, then assigns it through the
        // static helper.
        injectMPresenter(instance, presenterProvider.get());
    }

    public static void injectMPresenter(QaFragment instance, QaDebugMenuView presenter) {
        instance.presenter = presenter;
    }
}
