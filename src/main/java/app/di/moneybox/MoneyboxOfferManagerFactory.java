/*
 * Supplies a MoneyboxOffer through MoneyboxOfferModule, a different module from the MoneyboxModule
 * used by the other moneybox factories. It passes OffersStorage, EvritoAnalyticsManager,
 * GameConfigsManager and BehaviourConfig to provideMoneyboxOfferManager. The result is the type
 * MoneyboxPresenterFactory asks for as offerManager, so this factory can back that provider.
 */
package app.di.moneybox;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;
import moneybox2.MoneyboxOffer;

public final class MoneyboxOfferManagerFactory implements Factory<MoneyboxOffer> {
    private final MoneyboxOfferModule module;

    /**
     * Named offersProvider, but it holds the OffersStorage provider. create calls the same
     * argument offers, and the static method calls it offerProvider.
     */
    private final Provider<OffersStorage> offersProvider;

    private final Provider<EvritoAnalyticsManager> analytics;

    /**
     * The GameConfigsManager provider, resolved third, after analytics.
     */
    private final Provider<GameConfigsManager> configs;

    private final Provider<BehaviourConfig> behaviour;

    /**
     * Private, so create is the only way to build the factory; nothing is resolved here.
     */
    private MoneyboxOfferManagerFactory(MoneyboxOfferModule module,
                                        Provider<OffersStorage> offersProvider,
                                        Provider<EvritoAnalyticsManager> analytics,
                                        Provider<GameConfigsManager> configs,
                                        Provider<BehaviourConfig> behaviour) {
        this.module = module;
        this.offersProvider = offersProvider;
        this.analytics = analytics;
        this.configs = configs;
        this.behaviour = behaviour;
    }

    @Override
    public MoneyboxOffer get() {
        // Each provider is read once per call, in the order the module method takes them: storage,
        // analytics, configs, behaviour.
        return provideMoneyboxOfferManager(module, offersProvider.get(), analytics.get(), configs.get(), behaviour.get());
    }

    public static MoneyboxOfferManagerFactory create(MoneyboxOfferModule module,
                                                     Provider<OffersStorage> offers,
                                                     Provider<EvritoAnalyticsManager> analytics,
                                                     Provider<GameConfigsManager> configs,
                                                     Provider<BehaviourConfig> behaviour) {
        return new MoneyboxOfferManagerFactory(module, offers, analytics, configs, behaviour);
    }

    public static MoneyboxOffer provideMoneyboxOfferManager(MoneyboxOfferModule instance,
                                                            OffersStorage offerProvider,
                                                            EvritoAnalyticsManager analytics,
                                                            GameConfigsManager configsManager,
                                                            BehaviourConfig behaviourConfig) {
        // A null MoneyboxOffer from the module throws NullPointerException.
        return checkNotNullFromProvides(instance.provideMoneyboxOfferManager(offerProvider, analytics, configsManager, behaviourConfig));
    }
}
