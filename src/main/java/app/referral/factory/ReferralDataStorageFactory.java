/*
 * Supplies a ReferralStorage built by ReferralModule from an Android Context.
 * ReferralManagerFactory in this package takes this same type as one of its inputs.
 */
package app.referral.factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import com.rentania.mpuzzle.android.referral.data.ReferralStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReferralDataStorageFactory implements Factory<ReferralStorage> {
  private final ReferralModule module;

  private final Provider<Context> contextProvider;

  private ReferralDataStorageFactory(ReferralModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ReferralDataStorageFactory create(ReferralModule module,
      Provider<Context> contextProvider) {
    return new ReferralDataStorageFactory(module, contextProvider);
  }

  public static ReferralStorage provideReferralDataStorage(ReferralModule instance,
      Context context) {
    // A null storage returned by the module raises a NullPointerException here.
    return checkNotNullFromProvides(instance.provideReferralDataStorage(context));
  }

  @Override
  public ReferralStorage get() {
    // The Context comes from its provider on each call, so which Context is used is decided by
    // that provider.
    return provideReferralDataStorage(module, contextProvider.get());
  }
}
