/*
 * Shows a small, non-focusable popup at the top centre of the window with one achievement's title,
 * description, level and icon. onCreate reads the achievement id from the arguments, builds a
 * component from it and injects the presenter before the base class runs. onViewCreated attaches
 * the dialog to the presenter and sends swipe-panel gestures to it, and onDestroyView detaches it
 * again. After that, the presenter drives the view through the listener callbacks.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.rentania.mpuzzle.android.widget.SwipePanel
import app.achievements.di.AchievementNotificationModule
import com.moloco.sdk.publisher.AdShowListener
import com.rentania.utils.Callback
import app.achievement.binding.AchievementNotificationBinding

class AchievementNotificationDialog : BaseDialogFragment(),
    AchievementListener, AdShowListener {

    private lateinit var vb: AchievementNotificationBinding

    lateinit var presenter: DialogListener4

    override fun isFullScreen(): Boolean = false

    override fun shouldDimBackground(): Boolean = false

    override fun resetPopups() {
        presenter.resetPopups()
    }

    override fun showDefaultPopup() {
        presenter.showDefaultPopup()
    }

    override fun onAchievementsCleared() {
        close()
    }

    override fun onAchievementUnlocked(achievement: Achievement) {
        vb.title.text = achievement.title
        vb.description.text = achievement.description
        // The shown level is one above the stored value, so a stored level of 0 displays as 1
        // against levelMax.
        vb.level.setLevel(achievement.level + 1, achievement.levelMax)
        // Completed achievements switch to the separate completion icon.
        val url = if (achievement.isCompleted) {
            achievement.iconComplete
        } else {
            achievement.icon
        }
        ImageLoader2.loadFile(url, vb.icon)
    }

    override fun onAchievementsUpdated() {
        vb.iconShimmer.startShimmerAnimation()
    }

    override fun setupWindow() {
        super.setupWindow()
        dialog?.window?.let {
            // FLAG_NOT_FOCUSABLE leaves key and input focus with the window behind the popup, so
            // it does not block the screen it overlays.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            it.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }

    /**
     * Injection runs before super.onCreate so that presenter is set before any base-class code
     * uses it; a missing id arrives as -1, while missing arguments make requireArguments throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireContext().applicationContext as AchievementNotificationComponentProvider)
            .createAchievementNotificationComponent(
                AchievementNotificationModule(
                    FragmentHosts.hostOf(this),
                    requireArguments().getInt(KEY_ACHIEVEMENT_ID, -1)
                )
            )
            .inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes2.AchievementNotificationDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after the view is gone stops the presenter from writing into the binding of a
        // destroyed view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is already set by createContentView at this point, so presenter callbacks
        // that touch vb are allowed from here on.
        presenter.attachView(this)

        vb.swipePanel.apply {
            isSwipeEnabled = true
            swipePanelCallback = object : SwipePanel.Callback {
                override fun onClose() {
                    presenter.onDismiss()
                }

                override fun onSwipe() {
                    presenter.onSwipe()
                }

                override fun onClick() {
                    presenter.onClick()
                }
            }
        }
        dialog?.window?.let {
            setupSystemBars(it)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = AchievementNotificationBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getScreenName(): String = "AchievementNotificationDialog"

    companion object {
        const val KEY_ACHIEVEMENT_ID = "achievement_id"

        /**
         * Callers must pass this bundle as the fragment arguments, because onCreate requires them
         * and reads KEY_ACHIEVEMENT_ID from them.
         */
        fun createArguments(achievementId: Int): Bundle {
            return Bundle().apply {
                putInt(KEY_ACHIEVEMENT_ID, achievementId)
            }
        }
    }

}
