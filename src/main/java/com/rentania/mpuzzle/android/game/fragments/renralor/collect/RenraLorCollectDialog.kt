/*
 * Shows a small, non-fullscreen dialog whose presenter is injected in onCreate, attached once the
 * view exists and detached when the view is destroyed. While it is attached, the presenter sets
 * the bonus count on the progress bar and closes the dialog through closeWindow. The OK button
 * only asks the presenter to exit, and the chest animation starts as soon as the view is created.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.di.AppComponentProvider
import app.core.di.modules.CrossBonusCollectModule
import com.rentania.mpuzzle.android.databinding.DialogRenraLorCollectBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject

class RenraLorCollectDialog : BaseDialogFragment(), RenraLorCollectView {
    @Inject
    lateinit var presenter: RenraLorCollectPresenter

    private lateinit var vb: DialogRenraLorCollectBinding
    private val bonusAnimationHelper = RenraLorCollectAnimationHelper()

    override fun getDialogName(): String {
        return "MagicBonusAction"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads presenter. Otherwise the
        // lateinit field throws on first use.
        AppComponentProvider.getInstance()
            .getComponent()
            .plus(CrossBonusCollectModule())
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogRenraLorCollectBinding.inflate(inflater)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, which bounds the span in which the presenter
        // holds this view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.okButton.setOnClickListener {
            presenter.exit()
        }
        bonusAnimationHelper.start(vb.chest)
    }

    override fun showProgress(bonusCount: Int) {
        // ProgressBar clamps the value to its range, so a count above the bar's max shows as a
        // full bar.
        vb.progressBar.progress = bonusCount
    }

    override fun closeWindow() {
        close()
    }
}
