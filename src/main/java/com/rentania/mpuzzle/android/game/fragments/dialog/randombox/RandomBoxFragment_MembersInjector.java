/*
 * Injects the presenter into RandomBoxFragment. injectMembers takes a value from the provider on
 * each call and hands it to injectMPresenter, which assigns the public presenter field. The
 * fragment's onCreate reaches this through the random-box component before using the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RandomBoxFragment_MembersInjector implements MembersInjector<RandomBoxFragment> {
  private final Provider<RandomBoxView> provider;
  
  private RandomBoxFragment_MembersInjector(Provider<RandomBoxView> provider) {
    this.provider = provider;
  }
  
  public static MembersInjector<RandomBoxFragment> create(Provider<RandomBoxView> provider) {
    return new RandomBoxFragment_MembersInjector(provider);
  }
  
  public static void injectMPresenter(RandomBoxFragment instance, RandomBoxView presenter) {
    instance.presenter = presenter;
  }
  
  @Override
  public void injectMembers(RandomBoxFragment instance) {
    injectMPresenter(instance, this.provider.get());
  }
}
