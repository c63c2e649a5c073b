/*
 * Dagger members injector for RecipeEventWelcomeDialogFragment, filling its presenter field.
 * Instances come only from create, which wraps the given Provider. injectMembers takes a presenter
 * from that provider at each call. injectPresenter writes the field with no null check, so the
 * field must be reachable from this package.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeMembersInjector implements MembersInjector<RecipeEventWelcomeDialogFragment> {
 private final Provider<RecipeEventWelcomePresenter> presenterProvider;

 private WelcomeMembersInjector(Provider<RecipeEventWelcomePresenter> presenterProvider) {
  this.presenterProvider = presenterProvider;
 }

 public static MembersInjector<RecipeEventWelcomeDialogFragment> create(Provider<RecipeEventWelcomePresenter> presenterProvider) {
  return new WelcomeMembersInjector(presenterProvider);
 }

 @Override
 public void injectMembers(RecipeEventWelcomeDialogFragment instance) {
  injectPresenter(instance, presenterProvider.get());
 }

 public static void injectPresenter(RecipeEventWelcomeDialogFragment instance,
  RecipeEventWelcomePresenter presenter) {
  instance.presenter = presenter;
 }
}
