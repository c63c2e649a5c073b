/*
 * Shows a non-fullscreen dialog whose content sits inside a wood-gold panel layout and hands every
 * button tap to an injected NotEnoughCoinsPresenter, which drives the view back through exit and
 * initAdButton. Injection happens in onCreate and the binding is made while the content view is
 * built. The presenter is attached in onViewCreated and detached in onDestroyView, so it holds the
 * view only while the view exists.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.core.AppComponentProvider
import app.di.core.modules.NotEnoughCoinsModule
import com.rentania.mpuzzle.android.databinding.DialogNotEnoughCoinsBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.ContentDialogFragment
import com.rentania.mpuzzle.gp.R
import javax.inject.Inject

class NotEnoughCoinsDialogFragment : ContentDialogFragment(), NotEnoughCoinsView {

    private lateinit var vb: DialogNotEnoughCoinsBinding

    @Inject
    lateinit var presenter: NotEnoughCoinsPresenter

    override fun isFullScreen() = false

    override fun getRootLayoutId() = R.layout.wood_gold_panel

    override fun getContentAreaId() = R.id.content_area

    override fun getContentLayoutId() = R.layout.dialog_not_enough_coins

    override fun getDialogName() = "NotEnoughCoinsDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects through a subcomponent built with NotEnoughCoinsModule; this must run before
        // onViewCreated, where presenter is first used.
        AppComponentProvider.getInstance().getAppComponent()
                .plus(NotEnoughCoinsModule())
                .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = super.getContentView(inflater, container)
        // Binds to mContentView rather than to the returned view, so it relies on the super call
        // having set that field.
        vb = DialogNotEnoughCoinsBinding.bind(mContentView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any click listener is installed; the matching detach is in
        // onDestroyView.
        presenter.attachView(this)

        vb.solvePuzzleBtn.setOnClickListener { presenter.onSolvePuzzleClick() }
        vb.watchAdBtn.setOnClickListener { presenter.onWatchAdClick() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun exit() {
        dismiss()
    }

    override fun initAdButton(enabled: Boolean) {
        vb.watchAdBtn.isEnabled = enabled
    }
}
