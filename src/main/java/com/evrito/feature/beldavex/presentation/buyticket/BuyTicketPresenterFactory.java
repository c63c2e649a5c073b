/*
 * Builds a new BuyGoldTicketViewModel on every get call. The SavedStateHandle comes from the
 * caller, and the manager, device info and billing system are fetched from providers at that
 * moment. get passes them all to newInstance, which only calls the view model constructor. Code
 * that already holds all four values can call newInstance directly.
 */
package com.evrito.feature.beldavex.presentation.buyticket;

import androidx.lifecycle.SavedStateHandle;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import app.device.DeviceInfo;

public final class BuyTicketPresenterFactory {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  /**
   * Holds a DeviceInfo provider even though the field is named for a ticket source.
   */
  private final dagger.internal.Provider<DeviceInfo> ticketSourceProvider;

  private final dagger.internal.Provider<BillingSystem> billingManagerProvider;

  private BuyTicketPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider,
      dagger.internal.Provider<DeviceInfo> ticketSourceProvider, dagger.internal.Provider<BillingSystem> billingManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.ticketSourceProvider = ticketSourceProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static BuyTicketPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider,
      dagger.internal.Provider<DeviceInfo> ticketSourceProvider, dagger.internal.Provider<BillingSystem> billingManagerProvider) {
    return new BuyTicketPresenterFactory(interactorProvider, ticketSourceProvider, billingManagerProvider);
  }

  public static BuyGoldTicketViewModel newInstance(SavedStateHandle handle,
      BeldaVexManager interactor, DeviceInfo ticketSource, BillingSystem billingManager) {
    return new BuyGoldTicketViewModel(handle, interactor, ticketSource, billingManager);
  }

  public BuyGoldTicketViewModel get(SavedStateHandle handle) {
    // Arguments must follow the constructor's order: handle, manager, device info, billing system.
    return newInstance(handle, interactorProvider.get(), ticketSourceProvider.get(), billingManagerProvider.get());
  }
}
