/*
 * Supplies an EmailSentDialog with its EmailSentPresenter, fetched from the provider kept since
 * create and set through injectPresenter.
 */
package com.rentania.presentation.emailsent;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmailSentPresenterInjector implements MembersInjector<EmailSentDialog> {
  private final Provider<EmailSentPresenter> presenterProvider;

  private EmailSentPresenterInjector(Provider<EmailSentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailSentDialog> create(Provider<EmailSentPresenter> presenterProvider) {
    return new EmailSentPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(EmailSentDialog instance, EmailSentPresenter presenter) {
    // Assigns without checks, so a null presenter is stored as given; the field must be
    // package-visible.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(EmailSentDialog instance) {
    // Each injection asks the provider again, so sharing depends on its binding.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
