/*
 * Shows a non-fullscreen, blurred and dimmed dialog offering a "choose gift" button and an
 * underlined skip link, and leaves the decisions to an injected presenter. getContentView inflates
 * the binding first, then onViewCreated wires the clicks and attaches the view to the presenter.
 * The presenter calls exit back to close the dialog with an accepted flag. Close analytics are
 * forwarded so the presenter can record whether the user continued.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import com.rentania.mpuzzle.android.databinding.DialogCalriLorBinding
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.calrilor.di.CalriLorComponentProvider
import app.calrilor.di.CalriLorDependencies
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject

class CalriLorDialog : BaseDialogFragment(), CalriLorView {
  @Inject
  lateinit var presenter: CalriLorPresenter

  /**
   * Assigned in getContentView; reading it before inflation throws because it is lateinit.
   */
  private lateinit var vb: DialogCalriLorBinding

  override fun getDialogName() = "DialogCalriLor"

  override fun isFullScreen() = false

  override fun isBlurEnabled() = true

  override fun isDimmed() = true

  /**
   * Runs before onViewCreated, which uses presenter. The application context must implement
   * CalriLorComponentProvider, or the cast throws. The component is scoped to this dialog's
   * lifecycleScope.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireContext().applicationContext as CalriLorComponentProvider)
      .createCalriLorComponent(CalriLorDependencies(this.lifecycleScope))
      .inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    vb.choosePresent.setOnClickListener {
      presenter.onChooseGiftClick()
    }

    vb.skip.run {
      // Adds the underline with or so the paint flags already set on the view are kept.
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener { close() }
    }

    // Attached last, after both listeners exist; the presenter records the show time on attach.
    presenter.attachView(this)
  }

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
    vb = DialogCalriLorBinding.inflate(inflater, container, false)
    return vb.root
  }

  override fun sendDialogClosedAnalytics(isContinued: Boolean) {
    // Base analytics run first, then the presenter stores whether the dialog was continued.
    super.sendDialogClosedAnalytics(isContinued)
    presenter.onDialogClosedEvent(isContinued)
  }

  /**
   * Presenter callback; the accepted flag is set before close() so it is already recorded when the
   * dialog closes.
   */
  override fun exit(accept: Boolean) {
    setActionAccepted(accept)
    close()
  }
}
