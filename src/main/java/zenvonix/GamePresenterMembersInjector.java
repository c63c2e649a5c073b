/*
 * Dagger members injector for RecipeEventZenvoNixFragment: create wraps a
 * RecipeEventZenvoNixPresenter provider, and injectMembers asks it for a presenter on each call
 * and passes the result to the static injectPresenter.
 */
package zenvonix;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets RecipeEventZenvoNixFragment.presenter from the provider. The field is written
 * directly, so it must stay non-private and visible in this package.
 */
public final class GamePresenterMembersInjector implements MembersInjector<RecipeEventZenvoNixFragment>
{

    private final Provider<RecipeEventZenvoNixPresenter> presenterProvider;
    
    private GamePresenterMembersInjector(final Provider<RecipeEventZenvoNixPresenter> presenterProvider) {
        super();
        this.presenterProvider = presenterProvider;
    }
    
    public static MembersInjector<RecipeEventZenvoNixFragment> create(final Provider<RecipeEventZenvoNixPresenter> provider) {
        return new GamePresenterMembersInjector(provider);
    }
    
    /**
     * Usable on its own when a presenter is already in hand, with no provider involved.
     */
    public static void injectPresenter(final RecipeEventZenvoNixFragment recipeEventZenvoNixFragment, final RecipeEventZenvoNixPresenter presenter) {
        recipeEventZenvoNixFragment.presenter = presenter;
    }
    
    @Override
    public void injectMembers(final RecipeEventZenvoNixFragment recipeEventZenvoNixFragment) {
        // A repeated call overwrites the field with whatever the provider returns next; nothing
        // checks for an existing presenter.
        injectPresenter(recipeEventZenvoNixFragment, this.presenterProvider.get());
    }
}
