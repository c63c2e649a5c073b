/*
 * Supplies AdsPopupManager instances to Dagger by combining the shop repository, product
 * repository, puzzle store and start-conditions checker through AppModule.provideAdsPopupManager.
 * Each get() builds from the current provider values and keeps nothing between calls. A null from
 * the module is turned into an exception instead of being returned.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdsPopupManagerFactory implements Factory<AdsPopupManager> {
   private final AppModule module;
   private final Provider<ShopRepository> market;
   private final Provider<ProductRepository> shop;
   private final Provider<SocialPuzzleStore> database;
   private final Provider<StartConditionsChecker> startConditions;

   /**
    * Only saves the module and the four providers. No dependency is created here, so building the
    * factory stays cheap and any failure to obtain a dependency is deferred to get().
    */
   private AdsPopupManagerFactory(AppModule module, Provider<ShopRepository> market, Provider<ProductRepository> shop, Provider<SocialPuzzleStore> database, Provider<StartConditionsChecker> startConditions) {
      this.module = module;
      this.market = market;
      this.shop = shop;
      this.database = database;
      this.startConditions = startConditions;
   }

   public static AdsPopupManagerFactory create(AppModule module, Provider<ShopRepository> market, Provider<ProductRepository> shop, Provider<SocialPuzzleStore> database, Provider<StartConditionsChecker> startConditions) {
      return new AdsPopupManagerFactory(module, market, shop, database, startConditions);
   }

   public static AdsPopupManager provideAdsPopupManager(AppModule module, ShopRepository market, ProductRepository shop, SocialPuzzleStore database, StartConditionsChecker startConditions) {
      return Preconditions.checkNotNullFromProvides(module.provideAdsPopupManager(market, shop, database, startConditions));
   }

   @Override
   public AdsPopupManager get() {
      // Provider values are fetched in the order market, shop, database, startConditions before
      // the module is called.
      return provideAdsPopupManager(this.module, market.get(), shop.get(), database.get(), startConditions.get());
   }
}
