/*
 * Supplies RewardViewModel objects that need no dependencies; get and newInstance each build a new
 * one, while create returns one shared factory.
 */
package com.evrito.feature.britevel.presentation;

import dagger.internal.Factory;

public final class BriteVelPresenterFactory implements Factory<RewardViewModel> {
  @Override
  public RewardViewModel get() {
    return newInstance();
  }

  public static BriteVelPresenterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RewardViewModel newInstance() {
    return new RewardViewModel();
  }

  /**
   * The holder is initialised only when create first touches it, so the JVM builds INSTANCE lazily
   * and exactly once.
   */
  private static final class SingletonHolder {
    static final BriteVelPresenterFactory INSTANCE =
        new BriteVelPresenterFactory();
  }
}
