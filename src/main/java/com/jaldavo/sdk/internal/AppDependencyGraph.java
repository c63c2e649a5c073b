/*
 * Wires a presenter into each kind of screen view. Every nested class is an injector built from
 * four things: the AppComponent, the ServicesModuleImpl, an AppComponent2 and that screen's
 * module. It stores the first three, then at once builds its provider chain in initialize. Where a
 * screen has helpers such as routers, top-bar helpers or interactors, their providers are created
 * first and passed, with providers read off the stored components, into the presenter factory. A
 * caller wires a view through inject, which asks the presenter provider for an instance and hands
 * it to that view type's ViewInjection.injectPresenter. The injectors share no fields with one
 * another.
 */
package com.jaldavo.sdk.internal;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionNewView;
import androidx.cardview.widget.CardView;
import dagger.internal.Provider;

/**
 * Generated dependency graph. Each nested injector builds the providers of one screen from its module
 * and hands the resulting presenter to the injected target.
 */
public final class AppDependencyGraph {

    /**
     * Injector for CharityEventShareView. Its presenter depends on the AppComponent's analytics
     * provider and on a share helper built from the AppComponent2's main-activity provider and the
     * AppComponent's social-service provider.
     */
    private static final class DtoInjector implements CharityEventShareComponent {
        /**
         * Assigned in initialize before presenterProvider, because the presenter factory takes
         * whatever this field holds at that moment; if the two lines were swapped, the factory
         * would receive null.
         */
        Provider<ShareHelper> shareHelperProvider;

        Provider<CharityEventSharePresenter> presenterProvider;

        private final DtoInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        /**
         * The three components must be stored before initialize runs, because initialize reads
         * provider fields off each of them; calling it first would dereference null references and
         * throw NullPointerException.
         */
        DtoInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, CharityEventShareModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CharityEventShareModule module) {
            // Factory create methods take their providers by position, so the argument order must
            // match the factory's parameter order; swapping two providers of the same type would
            // still compile but wire the wrong dependency.
            this.shareHelperProvider = ProviderCache.memoize(CharityEventShareModuleShareHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.socialServiceProvider));
            this.presenterProvider = ProviderCache.memoize(CharityEventShareModulePresenterFactory.create(module, this.app.analyticsProvider, this.shareHelperProvider));
        }

        @CanIgnoreReturnValue
        private CharityEventShareView injectView(CharityEventShareView view) {
            // The presenter is requested from its provider only here, when a view is injected, and
            // not while the injector is being built.
            CharityEventShareViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        /**
         * Public entry point of the component interface; it delegates to injectView so that each
         * injector keeps its wiring in one private method.
         */
        @Override
        public void inject(CharityEventShareView view) {
            injectView(view);
        }
    }

    /**
     * Injector for CharityEventCongratsView, shaped like the share injector above, except that its
     * presenter also receives the AppComponent's app-settings provider.
     */
    private static final class SessionInjector implements CharityEventCongratsComponent {
        Provider<ShareHelper> shareHelperProvider;

        Provider<CharityEventCongratsPresenter> presenterProvider;

        private final SessionInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        SessionInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, CharityEventCongratsModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CharityEventCongratsModule module) {
            // Built from the same two upstream providers as the share screen's helper, but through
            // the congrats module's own factory, so the two screens hold separate ShareHelper
            // provider objects.
            this.shareHelperProvider = ProviderCache.memoize(CharityEventCongratsModuleShareHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.socialServiceProvider));
            // The app-settings provider sits between analytics and the share helper; this order
            // has to match the congrats presenter factory's parameters.
            this.presenterProvider = ProviderCache.memoize(CharityEventCongratsModulePresenterFactory.create(module, this.app.analyticsProvider, this.app.appSettingsProvider, this.shareHelperProvider));
        }

        @CanIgnoreReturnValue
        private CharityEventCongratsView injectView(CharityEventCongratsView view) {
            // Each call to inject fetches from presenterProvider again, so injecting several views
            // goes through the memoized wrapper once per view.
            CharityEventCongratsViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(CharityEventCongratsView view) {
            injectView(view);
        }
    }

    /**
     * Injector for WidgetView. Besides its top-bar helper, its presenter draws on the
     * AppComponent2's host provider, the AppComponent's navigation provider and the
     * ServicesModuleImpl's widget-service provider.
     */
    private static final class WidgetInjector implements WidgetComponent {
        Provider<TopBarHelper> topBarHelperProvider;

        Provider<WidgetPresenter> presenterProvider;

        private final WidgetInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        WidgetInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, WidgetModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(WidgetModule module) {
            // This top-bar helper is built from the main-activity provider alone, while the
            // dialog, button, panel and tooltip injectors also pass the navigation provider to
            // their helper factories.
            this.topBarHelperProvider = ProviderCache.memoize(WidgetModuleTopBarHelperFactory.create(module, this.activityComponent.mainActivityProvider));
            // The presenter takes the helper field assigned on the previous line, so that
            // assignment must come first.
            this.presenterProvider = ProviderCache.memoize(WidgetModulePresenterFactory.create(module, this.activityComponent.hostProvider, this.topBarHelperProvider, this.app.navigationProvider, this.services.widgetServiceProvider));
        }

        @CanIgnoreReturnValue
        private WidgetView injectView(WidgetView view) {
            WidgetViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(WidgetView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ZoneView: a router built from the AppComponent2's activity-context provider
     * feeds the presenter, along with profile, user-storage and navigation providers from the
     * AppComponent.
     */
    private static final class ZoneInjector implements ZoneComponent {
        Provider<ZoneRouter> routerProvider;

        Provider<ZonePresenter> presenterProvider;

        private final ZoneInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ZoneInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ZoneModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ZoneModule module) {
            // The router depends only on the activity-context provider, so it has to be assigned
            // before the presenter factory reads it on the next line.
            this.routerProvider = ProviderCache.memoize(ZoneModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The router goes second, between the profile and user-storage providers, to match the
            // zone presenter factory's parameter order.
            this.presenterProvider = ProviderCache.memoize(ZoneModulePresenterFactory.create(module, this.app.profileProvider, this.routerProvider, this.app.userStorageProvider, this.app.navigationProvider));
        }

        @CanIgnoreReturnValue
        private ZoneView injectView(ZoneView view) {
            ZoneViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ZoneView view) {
            injectView(view);
        }
    }

    /**
     * Injector for BannerView, whose presenter depends on a context-built router and on the
     * AppComponent's banner-source provider.
     */
    private static final class BannerInjector implements BannerComponent {
        Provider<BannerRouter> routerProvider;

        Provider<BannerPresenter> presenterProvider;

        private final BannerInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        BannerInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, BannerModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(BannerModule module) {
            this.routerProvider = ProviderCache.memoize(BannerModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The same bannerSourceProvider object is also handed to the tooltip presenter further
            // down, so both screens read from one AppComponent provider.
            this.presenterProvider = ProviderCache.memoize(BannerModulePresenterFactory.create(module, this.routerProvider, this.app.bannerSourceProvider));
        }

        @CanIgnoreReturnValue
        private BannerView injectView(BannerView view) {
            BannerViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(BannerView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ActionView. Here the router takes two AppComponent2 providers, the action
     * source and the activity context, and the presenter depends on nothing but that router.
     */
    private static final class ActionInjector2 implements ActionComponent {
        Provider<ActionRouter> routerProvider;

        Provider<ActionPresenter> presenterProvider;

        private final ActionInjector2 self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ActionInjector2(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ActionModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ActionModule module) {
            // The action-source provider comes before the activity-context provider; the other
            // router factories in this class take the context first or alone.
            this.routerProvider = ProviderCache.memoize(ActionModuleRouterFactory.create(module, this.activityComponent.actionSourceProvider, this.activityComponent.activityContextProvider));
            // Besides the module, the router is the presenter factory's only input, so any other
            // dependency the action presenter needs must reach it through the router.
            this.presenterProvider = ProviderCache.memoize(ActionModulePresenterFactory.create(module, this.routerProvider));
        }

        @CanIgnoreReturnValue
        private ActionView injectView(ActionView view) {
            ActionViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ActionView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ListingView, the widest chain here. Six helper providers (interactor,
     * navigator, flow helper, bound helper, repository and config) are built first, and all of
     * them feed the presenter.
     */
    private static final class ListingInjector implements ListingComponent {
        Provider<ListingInteractor> interactorProvider;

        Provider<ScreenNavigator> navigatorProvider;

        Provider<ActivityFlowHelper> flowHelperProvider;

        Provider<ActivityBoundHelper> boundHelperProvider;

        Provider<ListingRepository> repositoryProvider;

        Provider<ListingConfig> configProvider;

        Provider<ListingPresenter> presenterProvider;

        private final ListingInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ListingInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ListingModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * Each helper field must be assigned before the presenter line at the end of this method
         * reads it; reordering the presenter assignment upward would pass null for every helper
         * not yet built.
         */
        private void initialize(ListingModule module) {
            // The interactor draws on all three sources: app-wide storage and settings, the
            // listing service from ServicesModuleImpl, and the screen tracker from AppComponent2.
            this.interactorProvider = ProviderCache.memoize(ListingModuleInteractorFactory.create(module, this.app.userStorageProvider, this.app.listingSourceProvider, this.services.listingServiceProvider, this.activityComponent.screenTrackerProvider, this.app.schedulersProvider, this.app.catalogProvider, this.app.profileProvider, this.app.resourcesProvider, this.app.reportRepositoryProvider, this.app.appSettingsProvider));
            // This navigator factory takes the main-activity provider before the app-settings
            // provider; the report navigator below takes them the other way round, each order
            // matching its own factory.
            this.navigatorProvider = ProviderCache.memoize(ListingModuleNavigatorFactory.create(module, this.activityComponent.activityContextProvider, this.activityComponent.mainActivityProvider, this.app.appSettingsProvider, this.activityComponent.screenRouterProvider));
            this.flowHelperProvider = ProviderCache.memoize(ListingModuleFlowHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.appSettingsProvider, this.app.uiRouterProvider, this.services.servicesClientProvider));
            this.boundHelperProvider = ProviderCache.memoize(ListingModuleBoundHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.schedulersProvider));
            // The repository is built only from AppComponent providers (purchase, download and
            // sound managers plus schedulers) and takes nothing from the activity component.
            this.repositoryProvider = ProviderCache.memoize(ListingModuleRepositoryFactory.create(module, this.app.purchaseManagerProvider, this.app.schedulersProvider, this.app.downloadManagerProvider, this.app.soundManagerProvider));
            // The config provider depends on the application context and config source; it is
            // passed near the end of the presenter's argument list.
            this.configProvider = ProviderCache.memoize(ListingModuleConfigFactory.create(module, this.app.contextProvider, this.app.configSourceProvider));
            // Several AppComponent providers, such as schedulers, user storage, profile and sound
            // manager, go into the presenter directly as well as into helpers, so the presenter
            // and those helpers share the same provider objects.
            this.presenterProvider = ProviderCache.memoize(ListingModulePresenterFactory.create(module, this.activityComponent.mainActivityProvider, this.interactorProvider, this.app.adControllerProvider, this.navigatorProvider, this.flowHelperProvider, this.boundHelperProvider, this.repositoryProvider, this.app.uiRouterProvider, this.app.offerStorageProvider, this.app.purchaseManagerProvider, this.services.listingServiceProvider, this.activityComponent.activityDialogsProvider, this.app.schedulersProvider, this.app.soundManagerProvider, this.app.userStorageProvider, this.app.profileProvider, this.services.trackingServiceProvider, this.configProvider, this.app.featureFlagsProvider));
        }

        @CanIgnoreReturnValue
        private ListingView injectView(ListingView view) {
            ListingViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ListingView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ReportView. It mirrors the listing injector's navigator, flow helper and bound
     * helper, but has no repository or config, and its presenter takes a much longer list of app
     * and activity providers.
     */
    private static final class ReportInjector implements ReportComponent {
        Provider<ReportInteractor> interactorProvider;

        Provider<ScreenNavigator> navigatorProvider;

        Provider<ActivityFlowHelper> flowHelperProvider;

        Provider<ActivityBoundHelper> boundHelperProvider;

        Provider<ReportPresenter> presenterProvider;

        private final ReportInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ReportInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ReportModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ReportModule module) {
            // The interactor mixes AppComponent providers with the AppComponent2's screen-tracker
            // and activity-ads providers and the ServicesModuleImpl's services client.
            this.interactorProvider = ProviderCache.memoize(ReportModuleInteractorFactory.create(module, this.app.userStorageProvider, this.app.appSettingsProvider, this.app.reportRepositoryProvider, this.services.servicesClientProvider, this.app.remoteConfigProvider, this.app.eventLoggerProvider, this.app.resourcesProvider, this.activityComponent.screenTrackerProvider, this.app.listingSourceProvider, this.app.analyticsProvider, this.app.schedulersProvider, this.activityComponent.activityAdsProvider, this.app.featureFlagsProvider));
            // The app-settings provider comes before the main-activity provider here, unlike in
            // the listing navigator, because this call follows the report navigator factory's
            // parameter order.
            this.navigatorProvider = ProviderCache.memoize(ReportModuleNavigatorFactory.create(module, this.activityComponent.activityContextProvider, this.app.appSettingsProvider, this.activityComponent.mainActivityProvider, this.activityComponent.screenRouterProvider));
            // The flow-helper and bound-helper lines take the same arguments as the listing ones
            // but go through the report module's factories, so the two screens get distinct
            // provider objects.
            this.flowHelperProvider = ProviderCache.memoize(ReportModuleFlowHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.appSettingsProvider, this.app.uiRouterProvider, this.services.servicesClientProvider));
            this.boundHelperProvider = ProviderCache.memoize(ReportModuleBoundHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.schedulersProvider));
            // Every helper built above has to be assigned before this line; the activity-ads and
            // screen-tracker providers reach the presenter both here and through the interactor.
            this.presenterProvider = ProviderCache.memoize(ReportModulePresenterFactory.create(module, this.activityComponent.mainActivityProvider, this.interactorProvider, this.app.adControllerProvider, this.navigatorProvider, this.flowHelperProvider, this.boundHelperProvider, this.app.uiRouterProvider, this.services.servicesClientProvider, this.services.listingServiceProvider, this.activityComponent.activityDialogsProvider, this.app.navigationProvider, this.activityComponent.screenTrackerProvider, this.app.schedulersProvider, this.app.contextProvider, this.app.soundManagerProvider, this.app.userStorageProvider, this.activityComponent.activityPurchasesProvider, this.app.reportSenderProvider, this.activityComponent.activityShareProvider, this.app.appSettingsProvider, this.app.timeProvider, this.activityComponent.activityAdsProvider, this.app.eventBusProvider, this.app.applicationProvider));
        }

        @CanIgnoreReturnValue
        private ReportView injectView(ReportView view) {
            ReportViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ReportView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ScreenView: a context-built router plus the AppComponent's screen-source,
     * screen-state and offers-manager providers make up the presenter's inputs.
     */
    private static final class ScreenInjector implements ScreenComponent {
        Provider<ScreenRouter> routerProvider;

        Provider<ScreenPresenter> presenterProvider;

        private final ScreenInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ScreenInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ScreenModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ScreenModule module) {
            this.routerProvider = ProviderCache.memoize(ScreenModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The router is the second argument, after the screen source, to match the screen
            // presenter factory.
            this.presenterProvider = ProviderCache.memoize(ScreenModulePresenterFactory.create(module, this.app.screenSourceProvider, this.routerProvider, this.app.screenStateProvider, this.app.offersManagerProvider));
        }

        @CanIgnoreReturnValue
        private ScreenView injectView(ScreenView view) {
            ScreenViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ScreenView view) {
            injectView(view);
        }
    }

    /**
     * Injector for FeedView. Its presenter takes the ServicesModuleImpl's services client and many
     * feed-related AppComponent providers, and only one helper of its own, the router.
     */
    private static final class FeedInjector implements FeedComponent {
        Provider<FeedRouter> routerProvider;

        Provider<FeedPresenter> presenterProvider;

        private final FeedInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        FeedInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, FeedModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(FeedModule module) {
            this.routerProvider = ProviderCache.memoize(FeedModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The router sits in the middle of the argument list, after the remote-config provider
            // and before the feed cache, so inserting a new dependency means checking the
            // factory's exact parameter order.
            this.presenterProvider = ProviderCache.memoize(FeedModulePresenterFactory.create(module, this.services.servicesClientProvider, this.app.socialServiceProvider, this.app.userStorageProvider, this.app.contextProvider, this.app.feedSourceProvider, this.app.remoteConfigProvider, this.routerProvider, this.app.feedCacheProvider, this.app.soundManagerProvider, this.app.schedulersProvider, this.app.imageLoaderProvider, this.app.feedSettingsProvider, this.app.feedTrackerProvider, this.app.feedRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private FeedView injectView(FeedView view) {
            FeedViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(FeedView view) {
            injectView(view);
        }
    }

    /**
     * Injector for CounterView, the simplest chain: no helper providers at all.
     */
    private static final class CounterInjector implements CounterComponent {
        Provider<CounterPresenter> presenterProvider;

        private final CounterInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        CounterInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, CounterModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CounterModule module) {
            // The factory is given only the module, so the counter presenter takes no provider
            // from any of the three stored components.
            this.presenterProvider = ProviderCache.memoize(CounterModulePresenterFactory.create(module));
        }

        @CanIgnoreReturnValue
        private CounterView injectView(CounterView view) {
            CounterViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(CounterView view) {
            injectView(view);
        }
    }

    /**
     * Injector for DialogView: a top-bar helper built from the main-activity and navigation
     * providers, then a presenter from host, activity resources and that helper.
     */
    private static final class DialogInjector implements DialogComponent {
        Provider<TopBarHelper> topBarHelperProvider;

        Provider<DialogPresenter> presenterProvider;

        private final DialogInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        DialogInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, DialogModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(DialogModule module) {
            this.topBarHelperProvider = ProviderCache.memoize(DialogModuleTopBarHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.navigationProvider));
            // The host and activity-resources providers both come from the AppComponent2; the
            // top-bar helper comes last to match the factory.
            this.presenterProvider = ProviderCache.memoize(DialogModulePresenterFactory.create(module, this.activityComponent.hostProvider, this.activityComponent.activityResourcesProvider, this.topBarHelperProvider));
        }

        @CanIgnoreReturnValue
        private DialogView injectView(DialogView view) {
            DialogViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(DialogView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ButtonView. Its wiring has the same shape as the dialog injector's, but every
     * provider goes through the button module's factories, so the two screens share no helper
     * provider object.
     */
    private static final class ButtonInjector implements ButtonComponent {
        Provider<TopBarHelper> topBarHelperProvider;

        Provider<ButtonPresenter> presenterProvider;

        private final ButtonInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ButtonInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ButtonModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ButtonModule module) {
            this.topBarHelperProvider = ProviderCache.memoize(ButtonModuleTopBarHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.navigationProvider));
            // Argument order here matches the dialog presenter line, but it must follow the button
            // presenter factory's own parameters if either factory changes.
            this.presenterProvider = ProviderCache.memoize(ButtonModulePresenterFactory.create(module, this.activityComponent.hostProvider, this.activityComponent.activityResourcesProvider, this.topBarHelperProvider));
        }

        @CanIgnoreReturnValue
        private ButtonView injectView(ButtonView view) {
            ButtonViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ButtonView view) {
            injectView(view);
        }
    }

    /**
     * Injector for ChannelView. A router, an interactor and a repository feed the presenter;
     * unlike every other injector here, the three helpers are used as bare factories.
     */
    private static final class ChannelInjector implements ChannelComponent {
        Provider<ChannelRouter> routerProvider;

        Provider<ChannelInteractor> interactorProvider;

        Provider<ChannelRepository> repositoryProvider;

        Provider<ChannelPresenter> presenterProvider;

        private final ChannelInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ChannelInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ChannelModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ChannelModule module) {
            // Only the presenter is cached; the other factories create a new instance on each get().
            this.routerProvider = ChannelModuleRouterFactory.create(module, this.activityComponent.activityContextProvider, this.activityComponent.activityNavigatorProvider, this.activityComponent.screenRouterProvider, this.activityComponent.activityStateProvider);
            // The interactor is built from the AppComponent's channel-repository provider alone
            // and must be assigned before the repository line, which reads this field.
            this.interactorProvider = ChannelModuleInteractorFactory.create(module, this.app.channelRepositoryProvider);
            // The repository receives the same unwrapped interactor provider object that the
            // presenter also receives below.
            this.repositoryProvider = ChannelModuleRepositoryFactory.create(module, this.interactorProvider, this.app.uiRouterProvider);
            // The router, interactor and repository fields are all read here, so their three
            // assignments must stay above this line.
            this.presenterProvider = ProviderCache.memoize(ChannelModulePresenterFactory.create(module, this.routerProvider, this.app.channelsStoreProvider, this.app.channelsTrackerProvider, this.repositoryProvider, this.activityComponent.activityResourcesProvider, this.app.appSettingsProvider, this.activityComponent.activityLifecycleProvider, this.app.channelSourceProvider, this.app.navigationProvider, this.app.channelCacheProvider, this.app.offersManagerProvider, this.app.userStorageProvider, this.app.uiRouterProvider, this.services.servicesClientProvider, this.activityComponent.screenTrackerProvider, this.app.channelSettingsProvider, this.interactorProvider, this.app.schedulersProvider, this.app.socialServiceProvider, this.app.channelRepositoryProvider, this.activityComponent.activityMessagesProvider, this.app.channelMetricsProvider));
        }

        @CanIgnoreReturnValue
        private ChannelView injectView(ChannelView view) {
            ChannelViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ChannelView view) {
            injectView(view);
        }
    }

    /**
     * Injector for PanelView, whose presenter combines the AppComponent's rewards and navigation
     * providers with the AppComponent2's host provider and a top-bar helper.
     */
    private static final class PanelInjector implements PanelComponent {
        Provider<TopBarHelper> topBarHelperProvider;

        Provider<PanelPresenter> presenterProvider;

        private final PanelInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        PanelInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, PanelModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(PanelModule module) {
            this.topBarHelperProvider = ProviderCache.memoize(PanelModuleTopBarHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.navigationProvider));
            // The navigation provider reaches the presenter directly and also through the top-bar
            // helper built on the previous line.
            this.presenterProvider = ProviderCache.memoize(PanelModulePresenterFactory.create(module, this.app.rewardsProvider, this.app.navigationProvider, this.activityComponent.hostProvider, this.topBarHelperProvider));
        }

        @CanIgnoreReturnValue
        private PanelView injectView(PanelView view) {
            PanelViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(PanelView view) {
            injectView(view);
        }
    }

    /**
     * Injector for BonusView: a context-built router and three AppComponent providers (rewards,
     * bonus source and bonus state) feed the presenter.
     */
    private static final class BonusInjector implements BonusComponent {
        Provider<BonusRouter> routerProvider;

        Provider<BonusPresenter> presenterProvider;

        private final BonusInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        BonusInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, BonusModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(BonusModule module) {
            this.routerProvider = ProviderCache.memoize(BonusModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The router goes last here, whereas in the card injector it goes second; each
            // position follows its own factory.
            this.presenterProvider = ProviderCache.memoize(BonusModulePresenterFactory.create(module, this.app.rewardsProvider, this.app.bonusSourceProvider, this.app.bonusStateProvider, this.routerProvider));
        }

        @CanIgnoreReturnValue
        private BonusView injectView(BonusView view) {
            BonusViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(BonusView view) {
            injectView(view);
        }
    }

    /**
     * Injector for the same-package CardView, not the androidx CardView; its presenter takes
     * rewards, a router, bonus state and a card source.
     */
    private static final class CardInjector implements CardComponent {
        Provider<CardRouter> routerProvider;

        Provider<CardPresenter> presenterProvider;

        private final CardInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        CardInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, CardModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CardModule module) {
            this.routerProvider = ProviderCache.memoize(CardModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The bonusStateProvider is the same AppComponent provider object the bonus presenter
            // receives, so the card and bonus screens read the same bonus-state provider.
            this.presenterProvider = ProviderCache.memoize(CardModulePresenterFactory.create(module, this.app.rewardsProvider, this.routerProvider, this.app.bonusStateProvider, this.app.cardSourceProvider));
        }

        @CanIgnoreReturnValue
        private com.jaldavo.sdk.internal.CardView injectView(com.jaldavo.sdk.internal.CardView view) {
            CardViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        /**
         * The parameter uses the same qualified type as injectView so that it implements
         * CardComponent's inject for the package's own CardView.
         */
        @Override
        public void inject(com.jaldavo.sdk.internal.CardView view) {
            injectView(view);
        }
    }

    /**
     * Injector for HintView, with no helper providers; the presenter depends on the AppComponent's
     * channels-store and rewards providers.
     */
    private static final class HintInjector implements HintComponent {
        Provider<HintPresenter> presenterProvider;

        private final HintInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        HintInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, HintModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(HintModule module) {
            // The channels-store provider passed here is the same AppComponent provider the
            // channel presenter receives.
            this.presenterProvider = ProviderCache.memoize(HintModulePresenterFactory.create(module, this.app.channelsStoreProvider, this.app.rewardsProvider));
        }

        @CanIgnoreReturnValue
        private HintView injectView(HintView view) {
            HintViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(HintView view) {
            injectView(view);
        }
    }

    /**
     * Injector whose component is named for images but whose target view type is ImageContentView.
     */
    private static final class ImageInjector implements ImageComponent {
        Provider<ImagePresenter> presenterProvider;

        private final ImageInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ImageInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ImageModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ImageModule module) {
            // The presenter depends only on the AppComponent2's host provider.
            this.presenterProvider = ProviderCache.memoize(ImageModulePresenterFactory.create(module, this.activityComponent.hostProvider));
        }

        @CanIgnoreReturnValue
        private ImageContentView injectView(ImageContentView view) {
            // The injection helper used is ImageContentViewInjection, matching the view type
            // rather than the component's name.
            ImageContentViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ImageContentView view) {
            injectView(view);
        }
    }

    /**
     * Binds ConversionNewView, a view type imported from another package. Its presenter depends on
     * the conversion and offer services from ServicesModuleImpl, the AppComponent's offers manager
     * and a context-built router.
     */
    private static final class ConversionBinder implements ConversionComponent {
        Provider<ConversionRouter> routerProvider;

        Provider<ConversionPresenter> presenterProvider;

        private final ConversionBinder self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        ConversionBinder(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, ConversionModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(ConversionModule module) {
            this.routerProvider = ProviderCache.memoize(ConversionModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // Both service providers come from ServicesModuleImpl, and the router goes last to
            // match the conversion presenter factory.
            this.presenterProvider = ProviderCache.memoize(ConversionModulePresenterFactory.create(module, this.services.conversionServiceProvider, this.services.offerServiceProvider, this.app.offersManagerProvider, this.routerProvider));
        }

        @CanIgnoreReturnValue
        private ConversionNewView injectView(ConversionNewView view) {
            // The presenter is put into the imported ConversionNewView through
            // ConversionNewViewInjection.
            ConversionNewViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(ConversionNewView view) {
            injectView(view);
        }
    }

    /**
     * Injector for OfferView, with no helper providers; the presenter takes the services client,
     * offer cache and tracking service from ServicesModuleImpl, plus user and offer storage from
     * the AppComponent.
     */
    private static final class OfferInjector implements OfferComponent {
        Provider<OfferPresenter> presenterProvider;

        private final OfferInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        OfferInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, OfferModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(OfferModule module) {
            // The tracking-service provider is the same ServicesModuleImpl provider the listing
            // presenter receives.
            this.presenterProvider = ProviderCache.memoize(OfferModulePresenterFactory.create(module, this.services.servicesClientProvider, this.app.userStorageProvider, this.app.offerStorageProvider, this.services.offerCacheProvider, this.services.trackingServiceProvider));
        }

        @CanIgnoreReturnValue
        private OfferView injectView(OfferView view) {
            OfferViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(OfferView view) {
            injectView(view);
        }
    }

    /**
     * Injector for LinkView: a context-built router, the ServicesModuleImpl's link resolver, and
     * the AppComponent's app-settings and link-source providers feed the presenter.
     */
    private static final class LinkInjector implements LinkComponent {
        Provider<LinkRouter> routerProvider;

        Provider<LinkPresenter> presenterProvider;

        private final LinkInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        LinkInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, LinkModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(LinkModule module) {
            this.routerProvider = ProviderCache.memoize(LinkModuleRouterFactory.create(module, this.activityComponent.activityContextProvider));
            // The router is the first provider argument here, ahead of the link resolver.
            this.presenterProvider = ProviderCache.memoize(LinkModulePresenterFactory.create(module, this.routerProvider, this.services.linkResolverProvider, this.app.appSettingsProvider, this.app.linkSourceProvider));
        }

        @CanIgnoreReturnValue
        private LinkView injectView(LinkView view) {
            LinkViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(LinkView view) {
            injectView(view);
        }
    }

    /**
     * Injector for CollectionView, whose router also uses the AppComponent2's activity-navigator
     * provider and whose presenter needs the activity-lifecycle provider.
     */
    private static final class CollectionInjector implements CollectionComponent {
        Provider<CollectionRouter> routerProvider;

        Provider<CollectionPresenter> presenterProvider;

        private final CollectionInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        CollectionInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, CollectionModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CollectionModule module) {
            // The navigator provider goes before the activity-context provider in this router
            // factory call; the channel router takes the context first.
            this.routerProvider = ProviderCache.memoize(CollectionModuleRouterFactory.create(module, this.activityComponent.activityNavigatorProvider, this.activityComponent.activityContextProvider));
            // The event-bus and collection-source providers here are the same AppComponent
            // providers the tooltip presenter receives.
            this.presenterProvider = ProviderCache.memoize(CollectionModulePresenterFactory.create(module, this.app.eventBusProvider, this.app.collectionSourceProvider, this.routerProvider, this.activityComponent.activityLifecycleProvider, this.app.appSettingsProvider, this.app.schedulersProvider, this.app.collectionStateProvider));
        }

        @CanIgnoreReturnValue
        private CollectionView injectView(CollectionView view) {
            CollectionViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(CollectionView view) {
            injectView(view);
        }
    }

    /**
     * Injector for TooltipView, with a top-bar helper and a presenter that reads banner,
     * collection and tooltip sources together with event-bus, services-client, UI-router and
     * navigation providers.
     */
    private static final class TooltipInjector implements TooltipComponent {
        Provider<TopBarHelper> topBarHelperProvider;

        Provider<TooltipPresenter> presenterProvider;

        private final TooltipInjector self = this;

        private final AppComponent app;

        private final ServicesModuleImpl services;

        private final AppComponent2 activityComponent;

        TooltipInjector(AppComponent app, ServicesModuleImpl services, AppComponent2 activityComponent, TooltipModule module) {
            this.app = app;
            this.services = services;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(TooltipModule module) {
            // The helper factory takes the main-activity and navigation providers, like the
            // dialog, button and panel top-bar helpers.
            this.topBarHelperProvider = ProviderCache.memoize(TooltipModuleTopBarHelperFactory.create(module, this.activityComponent.mainActivityProvider, this.app.navigationProvider));
            // The top-bar helper is the final argument and must be assigned on the line before;
            // the navigation provider reaches the presenter both directly and through that helper.
            this.presenterProvider = ProviderCache.memoize(TooltipModulePresenterFactory.create(module, this.app.bannerSourceProvider, this.app.eventBusProvider, this.services.servicesClientProvider, this.app.uiRouterProvider, this.app.collectionSourceProvider, this.app.navigationProvider, this.app.tooltipSourceProvider, this.topBarHelperProvider));
        }

        @CanIgnoreReturnValue
        private TooltipView injectView(TooltipView view) {
            // As in every other injector here, injection hands over the result of one get() call
            // on the memoized presenter provider.
            TooltipViewInjection.injectPresenter(view, this.presenterProvider.get());
            return view;
        }

        @Override
        public void inject(TooltipView view) {
            injectView(view);
        }
    }
}
