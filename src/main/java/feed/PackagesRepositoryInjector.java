/*
 * Dagger members injector for FeedFragment: create wraps a SocialPuzzleStore provider, and
 * injectMembers fills the fragment's database field from it.
 */
package feed;

import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PackagesRepositoryInjector implements MembersInjector<FeedFragment> {
  private final Provider<SocialPuzzleStore> provider;

  private PackagesRepositoryInjector(Provider<SocialPuzzleStore> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FeedFragment> create(Provider<SocialPuzzleStore> provider) {
    return new PackagesRepositoryInjector(provider);
  }

  public static void injectMPackagesRepository(FeedFragment instance, SocialPuzzleStore database) {
    instance.database = database;
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // Calls provider.get() on each injection, so which store is supplied depends on how the
    // provider is scoped.
    injectMPackagesRepository(instance, provider.get());
  }
}
