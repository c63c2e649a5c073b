/*
 * Builds OfferViewModel instances by pairing a caller-supplied SavedStateHandle with a manager,
 * billing system and subscription manager from Dagger providers. The providers are stored when
 * create is called; each get fetches one value from every provider and hands them all to
 * newInstance, which calls the constructor.
 */
package com.evrito.feature.qualavan.presentation.offer;

import androidx.lifecycle.SavedStateHandle;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.evrito.feature.qualavan.domain.QualaVanManager;

import dagger.internal.Provider;

public final class OfferViewModelFactory {
  private final Provider<QualaVanManager> interactorProvider;

  private final Provider<BillingSystem> billingManagerProvider;

  private final Provider<SubscribeManager> userManagerProvider;

  private OfferViewModelFactory(Provider<QualaVanManager> interactorProvider,
      Provider<BillingSystem> billingManagerProvider,
      Provider<SubscribeManager> userManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static OfferViewModelFactory create(Provider<QualaVanManager> interactorProvider,
      Provider<BillingSystem> billingManagerProvider,
      Provider<SubscribeManager> userManagerProvider) {
    return new OfferViewModelFactory(interactorProvider, billingManagerProvider, userManagerProvider);
  }

  /**
   * Usable directly with already-resolved dependencies, skipping the providers; the argument order
   * matches the OfferViewModel constructor.
   */
  public static OfferViewModel newInstance(SavedStateHandle handle,
      QualaVanManager interactor, BillingSystem billingManager,
      SubscribeManager userManager) {
    return new OfferViewModel(handle, interactor, billingManager, userManager);
  }

  /**
   * Providers are read on each call, interactor first, then billing, then user, so their bindings
   * decide whether view models share these objects.
   */
  public OfferViewModel get(SavedStateHandle handle) {
    return newInstance(handle, interactorProvider.get(), billingManagerProvider.get(), userManagerProvider.get());
  }
}
