/*
 * Presenter type for the email-sent dialog, bound to EmailSentView.
 */
package com.rentania.presentation.emailsent

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface EmailSentPresenter : MvpView<EmailSentView>
