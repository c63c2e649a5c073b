/*
 * A Dagger members injector that sets FeedImagePickerFragment's public presenter field from a
 * provider. injectMembers asks the provider for a value on each call and assigns it through the
 * static injectPresenter.
 */
package share2;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class FragmentMembersInjector implements MembersInjector<FeedImagePickerFragment> {
    private final Provider<ShareView> provider;

    private FragmentMembersInjector(Provider<ShareView> provider) {
        this.provider = provider;
    }

    public static MembersInjector<FeedImagePickerFragment> create(Provider<ShareView> provider) {
        return new FragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(FeedImagePickerFragment instance) {
        injectPresenter(instance, provider.get());
    }

    public static void injectPresenter(FeedImagePickerFragment instance, ShareView presenter) {
        instance.presenter = presenter;
    }
}
