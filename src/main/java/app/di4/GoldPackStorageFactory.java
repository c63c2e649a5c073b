package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.billing.GoldPackStorage;

/**
 * Factory for the GoldPackStorage binding. It is created only through create(), and every get()
 * calls the module again.
 */
public final class GoldPackStorageFactory implements Factory<GoldPackStorage> {
    private final AppModule module;

    private GoldPackStorageFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public GoldPackStorage get() {
        return provideGoldPackStorage(module);
    }

    public static GoldPackStorageFactory create(AppModule module) {
        return new GoldPackStorageFactory(module);
    }

    /**
     * Throws NullPointerException if the module method returns null.
     */
    public static GoldPackStorage provideGoldPackStorage(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createGoldPackStorage());
    }
}
