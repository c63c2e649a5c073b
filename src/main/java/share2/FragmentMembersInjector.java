package share2;

import sk.b_2;

import tk.e_2;

/**
 * Fills the presenter field of the picker fragment from a provider.
 */
public final class FragmentMembersInjector implements b_2<FeedImagePickerFragment> {
    private final e_2<ShareView> provider;

    private FragmentMembersInjector(e_2<ShareView> provider) {
        this.provider = provider;
    }

    public static b_2<FeedImagePickerFragment> create(e_2<ShareView> provider) {
        return new FragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(FeedImagePickerFragment instance) {
        // provider.get() is called on every injection, so each fragment gets whatever the provider
        // yields at that moment.
        injectPresenter(instance, provider.get());
    }

    public static void injectPresenter(FeedImagePickerFragment instance, ShareView presenter) {
        instance.presenter = presenter;
    }
}
