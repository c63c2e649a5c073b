/*
 * Lets Dagger build an AdDisableOfferPresenter on demand from AdDisableOfferModule and six
 * dependency providers. Each get() call pulls a value from every provider and hands them to the
 * static providePresenter. providePresenter delegates to the module and rejects a null result. The
 * constructor is private, so create is the only way to obtain a factory. providePresenter can also
 * be called directly with values already in hand.
 */
package app.dialog.factory;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import offers.noads.VelnoNixState;
import addisable.AdDisableOfferModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds an AdDisableOfferPresenter through AdDisableOfferModule from six
 * provided dependencies.
 */
public final class OfferDialogPresenterFactory implements Factory<AdDisableOfferPresenter> {
  /**
   * Module whose provideAdDisableOfferPresenter does the construction; the same instance serves
   * every get() call.
   */
  private final AdDisableOfferModule module;

  private final Provider<BillingSystem> billingProvider;

  /**
   * Supplies the VelnoNixState, passed to the module as its second argument.
   */
  private final Provider<VelnoNixState> helperProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  /**
   * Supplies the AdDisableOfferEventProvider; the module receives it after the
   * SubscriptionProvider, not in field order.
   */
  private final Provider<AdDisableOfferEventProvider> offerHelperProvider;

  private final Provider<SubscriptionProvider> subscribeBehaviourProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private OfferDialogPresenterFactory(AdDisableOfferModule module,
      Provider<BillingSystem> billingProvider, Provider<VelnoNixState> helperProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<AdDisableOfferEventProvider> offerHelperProvider,
      Provider<SubscriptionProvider> subscribeBehaviourProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.helperProvider = helperProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.offerHelperProvider = offerHelperProvider;
    this.subscribeBehaviourProvider = subscribeBehaviourProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdDisableOfferPresenter get() {
    // Providers are queried on every call and nothing is cached here, so whether presenters are
    // shared depends on the providers and the module.
    return providePresenter(module, billingProvider.get(), helperProvider.get(),
        userBehaviourProvider.get(), offerHelperProvider.get(), subscribeBehaviourProvider.get(), analyticsProvider.get());
  }

  public static OfferDialogPresenterFactory create(AdDisableOfferModule module,
      Provider<BillingSystem> billingProvider, Provider<VelnoNixState> helperProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<AdDisableOfferEventProvider> offerHelperProvider,
      Provider<SubscriptionProvider> subscribeBehaviourProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new OfferDialogPresenterFactory(module, billingProvider, helperProvider, userBehaviourProvider, offerHelperProvider, subscribeBehaviourProvider, analyticsProvider);
  }

  public static AdDisableOfferPresenter providePresenter(AdDisableOfferModule instance,
      BillingSystem billingSystem, VelnoNixState velnoNixHelper, BehaviourConfig behaviourConfig,
      AdDisableOfferEventProvider adDisableOfferEventProvider,
      SubscriptionProvider subscribeBehaviour, EvritoAnalyticsManager analyticsManager) {
    // The module takes the subscription provider before the event provider, the reverse of this
    // method's own parameters, so keep that order when editing. checkNotNullFromProvides throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdDisableOfferPresenter(billingSystem, velnoNixHelper, behaviourConfig, subscribeBehaviour, adDisableOfferEventProvider, analyticsManager));
  }
}
