/*
 * Supplies a MoneyboxSoundsProvider by resolving a MusicManager2 on each get() and passing it to
 * MoneyboxModule.provideMoneyboxSoundsProvider. The null-checked result is the sounds type
 * MoneyboxPresenterFactory takes.
 */
package app.di.moneybox;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.animation2.MoneyboxSoundsProvider;
import audio.MusicManager2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoneyboxSoundsProviderFactory implements Factory<MoneyboxSoundsProvider> {
    private final MoneyboxModule module;
    /**
     * Holds the MusicManager2 provider; nothing is fetched from it until get() runs.
     */
    private final Provider<MusicManager2> soundsSource;

    private MoneyboxSoundsProviderFactory(MoneyboxModule module, Provider<MusicManager2> soundsSource) {
        this.module = module;
        this.soundsSource = soundsSource;
    }

    @Override
    public MoneyboxSoundsProvider get() {
        return provideMoneyboxSoundsProvider(module, soundsSource.get());
    }

    public static MoneyboxSoundsProviderFactory create(MoneyboxModule module, Provider<MusicManager2> soundsSource) {
        return new MoneyboxSoundsProviderFactory(module, soundsSource);
    }

    public static MoneyboxSoundsProvider provideMoneyboxSoundsProvider(MoneyboxModule instance, MusicManager2 soundsSource) {
        // Throws NullPointerException when the module returns null.
        return checkNotNullFromProvides(instance.provideMoneyboxSoundsProvider(soundsSource));
    }
}
