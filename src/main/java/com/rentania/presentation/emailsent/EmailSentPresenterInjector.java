package com.rentania.presentation.emailsent;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for EmailSentDialog. It writes only the presenter field.
 */
public final class EmailSentPresenterInjector implements b_2<EmailSentDialog> {
  private final e_2<EmailSentPresenter> presenterProvider;

  private EmailSentPresenterInjector(e_2<EmailSentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<EmailSentDialog> create(e_2<EmailSentPresenter> presenterProvider) {
    return new EmailSentPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(EmailSentDialog instance, EmailSentPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(EmailSentDialog instance) {
    // The provider is read on each injection, and this injector holds no presenter.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
