/*
 * Dagger factory that builds an EmailSentPresenter: get() pulls a RegisterEmailRepository from its
 * provider and hands it to EmailSentModule.providePresenter, rejecting a null result. The static
 * providePresenter lets a component call the module without holding a factory object.
 */
package app.emailsent.di;

import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.presentation.emailsent.EmailSentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmailSentPresenterFactory implements Factory<EmailSentPresenter> {
  private final EmailSentModule module;
  private final Provider<RegisterEmailRepository> interactorProvider;

  private EmailSentPresenterFactory(EmailSentModule module, Provider<RegisterEmailRepository> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override 
  public EmailSentPresenter get() {
  // The provider is asked again on every call, so whether the repository is shared depends on that
  // provider's scoping.
  return providePresenter(module, interactorProvider.get());
  }

  public static EmailSentPresenterFactory create(EmailSentModule module, Provider<RegisterEmailRepository> interactorProvider) {
    return new EmailSentPresenterFactory(module, interactorProvider);
  }

  public static EmailSentPresenter providePresenter(EmailSentModule instance, RegisterEmailRepository interactor) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interactor));
  }
}
