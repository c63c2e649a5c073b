/*
 * Assembles a WelcomePresenter from fourteen dependencies. These include the welcome router, legal
 * links, recent images, analytics, two settings objects, auth, email registration, consent and
 * advertising. create keeps the module and fourteen providers. get reads each provider once, in
 * declaration order, and passes the values by position to provideWelcomePresenter, which calls the
 * module and rejects a null result. No presenter is kept, so each get runs a new set of lookups.
 */
package app.welcome;

import app.legal.LegalLinks;

import app.auth.AuthProvider;

import com.rentania.data.registeremail.RegisterEmailRepository;

import com.rentania.domain.ConfirmationGate;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;

import com.rentania.mpuzzle.android.constansts.GameSettings;

import com.rentania.mpuzzle.android.game.fragments.welcome.MotivationProvider;

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter;

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;

import com.rentania.mpuzzle.android.providers.AdvertisingProvider;

import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor;

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;

import com.rentania.utils.analytics.EvritoAnalyticsManager;

import consent.ConsentVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
    private final WelcomeComponentArgs module;

    /**
     * The field names here do not follow the types they supply; this one, for example, carries the
     * WelcomeRouter. Arguments are matched by position, so the constructor, create, get and
     * provideWelcomePresenter must all list them in the same order.
     */
    private final Provider<WelcomeRouter> viewProvider;

    private final Provider<LegalLinks> dataProvider;

    private final Provider<RecentImagesInteractor> recentImagesProvider;

    private final Provider<EvritoAnalyticsManager> analyticsProvider;

    /**
     * GameSettings and AsyncSettings are separate types, so swapping constantsProvider and
     * constantsSecondProvider fails to compile rather than mixing them up silently.
     */
    private final Provider<GameSettings> constantsProvider;

    private final Provider<SocialNetwork> socialHelperProvider;

    /**
     * Supplies an AuthProvider, which reaches the module as the resources argument.
     */
    private final Provider<AuthProvider> resourcesProvider;

    private final Provider<RegisterEmailRepository> registerEmailProvider;

    /**
     * Supplies the BehaviourConfig that is passed as userBehaviour.
     */
    private final Provider<BehaviourConfig> userBehaviourProvider;

    private final Provider<ConfirmationGate> domainProvider;

    /**
     * Its type matches what MotivationsProviderFactory produces from the same module class.
     */
    private final Provider<MotivationProvider> motivationsProvider;

    private final Provider<AsyncSettings> constantsSecondProvider;

    /**
     * Supplies the ConsentVisibilityProvider that is passed as tracker.
     */
    private final Provider<ConsentVisibilityProvider> trackerProvider;

    /**
     * Supplies the AdvertisingProvider, which comes last in every argument list.
     */
    private final Provider<AdvertisingProvider> providersProvider;

    /**
     * Private, so that instances come only from create.
     */
    private WelcomePresenterFactory(WelcomeComponentArgs module, Provider<WelcomeRouter> viewProvider, Provider<LegalLinks> dataProvider, Provider<RecentImagesInteractor> recentImagesProvider, Provider<EvritoAnalyticsManager> analyticsProvider, Provider<GameSettings> constantsProvider, Provider<SocialNetwork> socialHelperProvider, Provider<AuthProvider> resourcesProvider, Provider<RegisterEmailRepository> registerEmailProvider, Provider<BehaviourConfig> userBehaviourProvider, Provider<ConfirmationGate> domainProvider, Provider<MotivationProvider> motivationsProvider, Provider<AsyncSettings> constantsSecondProvider, Provider<ConsentVisibilityProvider> trackerProvider, Provider<AdvertisingProvider> providersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.dataProvider = dataProvider;
        this.recentImagesProvider = recentImagesProvider;
        this.analyticsProvider = analyticsProvider;
        this.constantsProvider = constantsProvider;
        this.socialHelperProvider = socialHelperProvider;
        this.resourcesProvider = resourcesProvider;
        this.registerEmailProvider = registerEmailProvider;
        this.userBehaviourProvider = userBehaviourProvider;
        this.domainProvider = domainProvider;
        this.motivationsProvider = motivationsProvider;
        this.constantsSecondProvider = constantsSecondProvider;
        this.trackerProvider = trackerProvider;
        this.providersProvider = providersProvider;
    }

    @Override
    public WelcomePresenter get() {
        // Fourteen get() calls run, left to right, for every presenter; a provider that builds a
        // new object on each call builds again here.
        return provideWelcomePresenter(module, viewProvider.get(), dataProvider.get(), recentImagesProvider.get(), analyticsProvider.get(), constantsProvider.get(), socialHelperProvider.get(), resourcesProvider.get(), registerEmailProvider.get(), userBehaviourProvider.get(), domainProvider.get(), motivationsProvider.get(), constantsSecondProvider.get(), trackerProvider.get(), providersProvider.get());
    }

    public static WelcomePresenterFactory create(WelcomeComponentArgs module,
            Provider<WelcomeRouter> viewProvider, Provider<LegalLinks> dataProvider,
            Provider<RecentImagesInteractor> recentImagesProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
            Provider<GameSettings> constantsProvider, Provider<SocialNetwork> socialHelperProvider,
            Provider<AuthProvider> resourcesProvider, Provider<RegisterEmailRepository> registerEmailProvider,
            Provider<BehaviourConfig> userBehaviourProvider, Provider<ConfirmationGate> domainProvider,
            Provider<MotivationProvider> motivationsProvider, Provider<AsyncSettings> constantsSecondProvider,
            Provider<ConsentVisibilityProvider> trackerProvider, Provider<AdvertisingProvider> providersProvider) {
        return new WelcomePresenterFactory(module, viewProvider, dataProvider, recentImagesProvider, analyticsProvider, constantsProvider, socialHelperProvider, resourcesProvider, registerEmailProvider, userBehaviourProvider, domainProvider, motivationsProvider, constantsSecondProvider, trackerProvider, providersProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding them can build the presenter
     * without any providers.
     */
    public static WelcomePresenter provideWelcomePresenter(WelcomeComponentArgs instance,
            WelcomeRouter view, LegalLinks data, RecentImagesInteractor recentImages,
            EvritoAnalyticsManager analytics, GameSettings constants, SocialNetwork socialHelper,
            AuthProvider resources, RegisterEmailRepository registerEmail, BehaviourConfig userBehaviour,
            ConfirmationGate domain, MotivationProvider motivations, AsyncSettings constantsSecond,
            ConsentVisibilityProvider tracker, AdvertisingProvider providers) {
        // The module's result is checked for null before it is returned, so get either returns a
        // presenter or throws.
        return Preconditions.checkNotNullFromProvides(instance.provideWelcomePresenter(view, data, recentImages, analytics, constants, socialHelper, resources, registerEmail, userBehaviour, domain, motivations, constantsSecond, tracker, providers));
    }
}
