/*
 * Shows a non-fullscreen dialog over a dark, blurred background and hands control to an injected
 * presenter. In onCreate a component built with GuessCardModule injects the presenter. In
 * onViewCreated the two buttons get their listeners, and then the dialog attaches itself to the
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.core.di.AppComponentProvider
import app.core.di.guesscard.GuessCardModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import javax.inject.Inject

/**
 * Implements CalriLorView so the presenter can drive this dialog once attached.
 */
class DialogCalriLor : BaseDialogFragment(), CalriLorView {
	@Inject
	lateinit var presenter: CalriLorPresenter

	override fun getDialogName() = "DialogCalriLor"
	override fun getContentLayoutId() = R.layout.dialog_guess_card
	override fun isFullScreen() = false
	override fun needDarkBackground() = true
	override fun needBlurBackground() = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection has to happen here, before onViewCreated, because the lateinit presenter is
		// read there and would throw if it were still unset.
		AppComponentProvider.getInstance().getAppComponent()
			.createCalriLorComponent(GuessCardModule())
			.inject(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The order is: record acceptance, open the choose-present screen, then dismiss this
		// dialog.
		requireView().findViewById<Button>(R.id.choosePresent).setOnClickListener {
			setActionAccepted(true)
			mNavigation.openChoosePresent()
			close()
		}
		requireView().findViewById<Button>(R.id.skip).apply {
			// OR-ing keeps the button's existing paint flags and only adds underlining.
			paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
			setOnClickListener { close() }
		}
		// Attaching last means any view calls the presenter makes find the buttons already wired.
		presenter.attachView(this)
	}
}
