/*
 * Dagger members injector that sets the presenter field of MoreIngredientsDialog. create is the
 * only way to build one, since the constructor is private. injectMembers asks the provider for a
 * presenter on every call and hands it to injectPresenter, which can also be called directly with
 * a presenter already in hand.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreIngredientsMembersInjector implements MembersInjector<MoreIngredientsDialog> {
 private final Provider<MoreIngredientsPresenter> presenterProvider;

 private MoreIngredientsMembersInjector(Provider<MoreIngredientsPresenter> presenterProvider) {
  this.presenterProvider = presenterProvider;
 }

 public static MembersInjector<MoreIngredientsDialog> create(Provider<MoreIngredientsPresenter> presenterProvider) {
  return new MoreIngredientsMembersInjector(presenterProvider);
 }

 @Override
 public void injectMembers(MoreIngredientsDialog instance) {
  injectPresenter(instance, presenterProvider.get());
 }

 public static void injectPresenter(MoreIngredientsDialog instance, MoreIngredientsPresenter presenter) {
  instance.presenter = presenter;
 }
}
