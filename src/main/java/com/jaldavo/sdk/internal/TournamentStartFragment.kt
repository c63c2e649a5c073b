/*
 * Full-screen, non-cancelable dialog that reads a TournamentStartType from its arguments and gets
 * its presenter injected through the application's component provider. Once the view exists it
 * attaches itself to the presenter and wires three buttons to presenter calls; it detaches in
 * onDetach. showImage loads a preview file and picks join or next texts by type.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import java.io.File

class TournamentStartFragment : BaseDialogFragment(), PhotoView {

  lateinit var presenter: ModalScreenView
  private lateinit var vb: TournamentStartBinding

  override fun isFullScreen() = true

  override fun shouldDimBackground(): Boolean {
    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Key "type" must match createArguments; missing arguments or a value that is not a
    // TournamentStartType fail here.
    val type = requireArguments().getSerializable("type") as TournamentStartType
    // The application context must implement TournamentComponentProvider, or this cast throws.
    val component = requireContext().applicationContext as TournamentComponentProvider
    val componentFactory = ComponentFactory2.create(this)
    // inject fills the lateinit presenter, which later callbacks use.
    component.createStartComponent(
      TournamentPresenterFactory(
        componentFactory,
        type,
      ),
    ).inject(this)
  }

  override fun onDetach() {
    super.onDetach()
    presenter.detachView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
    // Stops back press or outside touch from dismissing the dialog.
    isCancelable = false
    vb.infoButton.setOnClickListener(::onPlayClick)
    vb.closeButton.setOnClickListener(::onCloseClick)
    vb.confirmButton.setOnClickListener(::onSkipClick)
  }

  override fun createContentView(
    inflater: LayoutInflater,
    container: ViewGroup
  ): View {
    // vb is assigned only here; every other use of vb assumes this ran first.
    vb = TournamentStartBinding.inflate(inflater, container, false)
    return vb.root
  }

  override fun showImage(
    type: TournamentStartType,
    image: File
  ) {
    loadPreview(image)
    when (type) {
      TournamentStartType.JOIN -> showJoinMessage()
      TournamentStartType.NEXT -> showNextMessage()
    }
  }

  private fun showNextMessage() {
    vb.messageTitleText.setText(StringResources2.tournament_start_next_message_title)
    vb.messageText.setText(StringResources2.tournament_start_next_message)
  }

  private fun showJoinMessage() {
    vb.messageTitleText.setText(StringResources2.tournament_start_message_title)
    vb.messageText.setText(StringResources2.tournament_start_join_message)
  }

  override fun hide() {
    close()
  }

  private fun loadPreview(
    image: File
  ) {
    Picasso.get()
      .load(image)
      .placeholder(DrawableRes.puzzle_selector_empty_preview)
      .fit()
      .centerCrop()
      .into(vb.image)
  }

  private fun onPlayClick(view: View) {
    presenter.onRetryClick()
  }

  private fun onCloseClick(view: View) {
    presenter.onCloseClick()
  }

  private fun onSkipClick(view: View) {
    presenter.onStartClick()
  }

  override fun reset() {
    setAccepted(true)
  }

  override fun getScreenName() = "ChampionshipInfo"

  companion object {

    /**
     * Builds the Bundle onCreate reads; set it as the fragment's arguments.
     */
    fun createArguments(type: TournamentStartType): Bundle {
      val bundle = Bundle()
      bundle.putSerializable("type", type)
      return bundle
    }
  }
}
