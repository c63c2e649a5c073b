/*
 * Shows a full-screen dialog with a dimmed background that displays a charity event's progress,
 * driven by an injected CharityEventPresenter. The presenter is injected in onCreate, attached to
 * this view in onViewCreated and detached in onDestroyView. Button clicks go to the presenter. The
 * presenter calls back through AchievementView2 to fill the banner, title, timer, progress, action
 * label and visibility, and to close the dialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import app.di4.CharityEventComponentFactory

class CharityEventProgressFragment : BaseDialogFragment(), AchievementView2 {
    /**
     * Assigned in createContentView; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: CharityEventProgressDialogBinding

    /**
     * Set by the inject call in onCreate; reading it before onCreate throws.
     */
    lateinit var presenter: CharityEventPresenter

    override fun isFullScreen(): Boolean = true

    override fun getScreenName(): String {
        return "CharityEventProgress"
    }

    /**
     * Injection must finish here, before onViewCreated uses presenter. The cast throws if the
     * application does not implement CharityEventComponentFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as CharityEventComponentFactory)
            .createProgressComponent(CharityEventFactory(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        vb = CharityEventProgressDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds this view only while a
        // view exists.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding already exists here, so any presenter callback during attach can use vb.
        presenter.attachView(this)

        vb.actionButton.setOnClickListener {
            onActionClick(it)
        }
        vb.closeButton.setOnClickListener {
            onCloseButtonClick(it)
        }
    }

    override fun shouldDimBackground(): Boolean = true

    private fun onActionClick(view: View) {
        presenter.onActionClick()
    }

    private fun onCloseButtonClick(view: View) {
        presenter.onCloseClick()
    }

    override fun setBanner(banner: File) {
        vb.banner.loadFileWithPlaceholder(banner, DrawableRes.puzzle_selector_empty_preview)
    }

    override fun showAchievement(title: String, endTime: Long, achievement: File, description: String) {
        vb.title.text = title
        // endTime is passed to the timer unchanged; this method does not convert or check it.
        vb.timer.start(endTime)
        vb.achievement.loadFileExt(achievement)
        vb.description.text = description
    }

    override fun updateProgress(solved: Int, total: Int, progress: Float) {
        // Fills the template with the raw counts, for example 3 and 10. The bar uses the separate
        // progress value, not solved divided by total.
        vb.progressText.text = getString(StringRes.progress_template, solved, total)
        vb.progressBar.setProgress(progress)
    }

    override fun setPanelType(type: PuzzleStage) {
        when (type) {
            PuzzleStage.START -> {
                vb.actionButton.text = getString(StringRes.charity_event_progress_action_start)
            }
            PuzzleStage.SOLVE -> {
                vb.actionButton.text = getString(StringRes.charity_event_progress_action_solve)
            }
        }
    }

    override fun setVisible(isVisible: Boolean) {
        // GONE also frees the group's layout space, unlike INVISIBLE.
        vb.progressGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun exit(isAccepted: Boolean) {
        // Records the result before close so it is set when the dialog closes.
        setAccepted2(isAccepted)
        close()
    }
}
