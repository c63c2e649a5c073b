/*
 * Fills the presenter and social-network fields of a ShareDialogFragment from two Dagger
 * providers. create stores both providers; injectMembers fetches one value from each and writes it
 * through the matching static setter, which assigns the field directly.
 */
package com.evrito.feature.share.presentation;

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ShareDialogMembersInjector implements MembersInjector<ShareDialogFragment> {
  private final Provider<SharePresenter> presenterProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private ShareDialogMembersInjector(Provider<SharePresenter> presenterProvider,
      Provider<SocialNetwork> socialHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.socialHelperProvider = socialHelperProvider;
  }

  public static MembersInjector<ShareDialogFragment> create(
      Provider<SharePresenter> presenterProvider, Provider<SocialNetwork> socialHelperProvider) {
    return new ShareDialogMembersInjector(presenterProvider, socialHelperProvider);
  }

  /**
   * Static setters let a caller assign a single field without building an injector.
   */
  public static void injectMShareDialogPresenter(ShareDialogFragment instance,
      SharePresenter mShareDialogPresenter) {
    instance.mShareDialogPresenter = mShareDialogPresenter;
  }

  public static void injectSocialHelper(ShareDialogFragment instance,
      SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }

  @Override
  public void injectMembers(ShareDialogFragment instance) {
    // The presenter is set before the social helper, and each provider is asked once per injected
    // fragment.
    injectMShareDialogPresenter(instance, presenterProvider.get());
    injectSocialHelper(instance, socialHelperProvider.get());
  }
}
