/*
 * Registers a presenter on a CalriLorDialog: create wraps a Provider of CalriLorPresenter,
 * injectMembers fetches a presenter from it and hands it to injectPresenter, which writes the
 * dialog's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets CalriLorDialog.presenter. Each injectMembers call takes a new value from
 * presenterProvider.get().
 */
public final class RandomBoxPresenterInjector implements MembersInjector<CalriLorDialog>
{
	private final Provider<CalriLorPresenter> presenterProvider;

	private RandomBoxPresenterInjector(Provider<CalriLorPresenter> presenterProvider)
	{
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<CalriLorDialog> create(Provider<CalriLorPresenter> presenterProvider)
	{
		return new RandomBoxPresenterInjector(presenterProvider);
	}

	/**
	 * Static so the field can be set directly without a Provider; it overwrites whatever presenter
	 * the dialog already holds.
	 */
	public static void injectPresenter(CalriLorDialog instance, CalriLorPresenter presenter)
	{
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(CalriLorDialog instance)
	{
		injectPresenter(instance, presenterProvider.get());
	}

}
