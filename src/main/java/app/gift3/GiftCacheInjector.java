/*
 * Dagger members injector that fills a GiftProductGettingDialog. On each call, injectMembers takes
 * a presenter and a GiftProductCache from their providers and assigns them: the presenter through
 * GenericPresenterMembersInjector, the cache by writing the dialog's field directly.
 */
package app.gift3;

import app.mvp.members.GenericPresenterMembersInjector;

import elrotix.GiftProductCache;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GiftCacheInjector implements MembersInjector<GiftProductGettingDialog> {
    private final Provider<GiftProductPresenter> presenterProvider;
    private final Provider<GiftProductCache> giftProductCacheProvider;

    private GiftCacheInjector(Provider<GiftProductPresenter> provider, Provider<GiftProductCache> provider2) {
        this.presenterProvider = provider;
        this.giftProductCacheProvider = provider2;
    }

    @Override
    public void injectMembers(GiftProductGettingDialog giftProductGettingDialog) {
        // get() is called again on every injection, so whether dialogs share instances depends on
        // how the providers are scoped.
        GenericPresenterMembersInjector.injectPresenter(giftProductGettingDialog, this.presenterProvider.get());
        injectGiftProductCache(giftProductGettingDialog, this.giftProductCacheProvider.get());
    }

    public static MembersInjector<GiftProductGettingDialog> create(Provider<GiftProductPresenter> provider, Provider<GiftProductCache> provider2) {
        return new GiftCacheInjector(provider, provider2);
    }

    public static void injectGiftProductCache(GiftProductGettingDialog giftProductGettingDialog, GiftProductCache giftProductCache) {
        giftProductGettingDialog.giftProductCache = giftProductCache;
    }
}
