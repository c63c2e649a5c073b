/*
 * Supplies the MainActivity returned by ComponentModule.getActivity, asking the module again on
 * each get(). checkNotNull throws if the module returns null.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;

public final class MainActivityFactory implements DaggerFactory<MainActivity> {

  private final ComponentModule module;

  private MainActivityFactory(ComponentModule module) {
    this.module = module;
  }

  public static MainActivityFactory create(ComponentModule module) {
    return new MainActivityFactory(module);
  }

  public static MainActivity provide(ComponentModule module) {
    return Preconditions.checkNotNull(module.getActivity());
  }

  @Override
  public MainActivity get() {
    return provide(this.module);
  }
}
