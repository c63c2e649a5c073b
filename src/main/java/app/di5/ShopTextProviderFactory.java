/*
 * Supplies ShopTitles by calling AppModule.provideShopDataSource, which takes no inputs. get
 * delegates to the static provideShopTextProvider, which throws a NullPointerException if the
 * module returns null.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitles;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopTextProviderFactory implements Factory<ShopTitles> {
    private final AppModule module;

    private ShopTextProviderFactory(AppModule module) {
        this.module = module;
    }

    public static ShopTextProviderFactory create(AppModule module) {
        return new ShopTextProviderFactory(module);
    }

    public static ShopTitles provideShopTextProvider(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideShopDataSource());
    }

    @Override
    public ShopTitles get() {
        // Each call runs the module method again; nothing is stored.
        return provideShopTextProvider(this.module);
    }
}
