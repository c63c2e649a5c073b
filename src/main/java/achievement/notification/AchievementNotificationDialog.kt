/*
 * Shows one achievement as a small swipeable banner dialog whose behaviour is driven by an
 * injected presenter. onCreate reads the achievement id from the arguments built by createBundle
 * and builds the injection component around that id. onViewCreated attaches the presenter and
 * routes the swipe panel's close, drag and click events to it, and onDestroyView detaches it. The
 * presenter calls back through fillData, startIconShimmer and exit, and the open and close sound
 * hooks are handed to the presenter as well.
 */
package achievement.notification

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.achievement.binding.AchievementNotificationBinding
import app.achievements.di.AchievementNotificationComponentFactory
import app.achievements.di.AchievementNotificationModule
import app.fps.NoFpsFragment
import app.goals.res.MissionResourceIds
import achievement.Achievement
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.widget.SwipePanel
import com.rentania.utils.hideStatusBar
import com.rentania.utils.loadAsync
import javax.inject.Inject

class AchievementNotificationDialog : BaseDialogFragment(), AchievementNotificationView, NoFpsFragment {
    companion object {
        private const val ACHIEVEMENT_ID = "achievement_id"
        private const val NO_ACHIEVEMENT_ID = -1

        /**
         * Callers pass this bundle as the dialog's arguments, and onCreate reads the same key
         * back.
         */
        fun createBundle(achievementId: Int): Bundle {
            return Bundle().apply {
                putInt(ACHIEVEMENT_ID, achievementId)
            }
        }
    }

    @Inject
    lateinit var presenter: AchievementNotificationPresenter

    private lateinit var binding: AchievementNotificationBinding

    override fun getDialogName() = "AchievementNotificationDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        val achievementComponentFactory = requireContext().applicationContext as AchievementNotificationComponentFactory
        // A bundle without the key yields NO_ACHIEVEMENT_ID, so createBundle(7) gives 7 and an
        // empty bundle gives -1; requireArguments throws if the dialog has no arguments at all.
        val achievementId = requireArguments().getInt(ACHIEVEMENT_ID, NO_ACHIEVEMENT_ID)
        val component = achievementComponentFactory.createAchievementNotificationComponent(
            AchievementNotificationModule(lifecycleScope, achievementId)
        )
        // Injection runs before super.onCreate, so the presenter field is already set when the
        // base class's onCreate runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, MissionResourceIds.AchievementNotificationDialogTheme)
    }

    // Shows the notification as a non-focusable, wrap-content banner at the top of the screen
    override fun applyWindowParams() {
        super.applyWindowParams()
        // FLAG_NOT_FOCUSABLE keeps key input focus off this window and, on Android, also lets
        // touches outside the banner pass to the windows behind it, so the screen underneath stays
        // usable while the banner shows.
        dialog?.window?.let { window ->
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here, once the view exists, lets the presenter's callbacks reach the binding;
        // the matching detach is in onDestroyView.
        presenter.attachView(this)

        binding.panel.setSwipeEnabled(true)
        // In the presenter, a swipe close publishes a dismiss event, a drag only cancels the
        // automatic close timer, and a click opens the goals screen.
        binding.panel.setSwipePanelCallback(object : SwipePanel.SwipePanelCallback {
            override fun onClose() {
                presenter.onDismiss()
            }

            override fun onDrag() {
                presenter.onDrag()
            }

            override fun onClick() {
                presenter.onClick()
            }
        })
        // hideStatusBar is applied to the dialog's own window, which carries its own flags apart
        // from the activity's window.
        dialog?.window?.let { window ->
            window.hideStatusBar()
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // binding is assigned here and read by the swipe setup and by the presenter callbacks, so
        // none of those may run before the content view is built.
        binding = AchievementNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching cancels the presenter's pending timers, so none of them calls into this view
        // after it is destroyed.
        presenter.detachView()
    }

    override fun playOpenSound() {
        presenter.playShowSound()
    }

    override fun playCloseSound() {
        presenter.playDismissSound()
    }

    override fun isFullScreen(): Boolean = false

    override fun isBlurEnabled(): Boolean = false


    override fun fillData(achievement: Achievement) {
        binding.apply {
            title.text = achievement.title
            description.text = achievement.description
            // The level passed is one above achievement.level, so a stored level of 2 is shown as
            // 3 against levelMax.
            level.setLevel(achievement.level + 1, achievement.levelMax)
            // A completed achievement shows iconComplete, and any other shows icon.
            val image = when {
                achievement.achievementComplete -> achievement.iconComplete
                else -> achievement.icon
            }
            loadAsync(image, icon)
        }
    }

    override fun startIconShimmer() {
        binding.iconShimmer.startShimmerAnimation()
    }

    override fun exit() {
        // The presenter calls exit from the click, swipe-close and timer paths, and each one ends
        // in the base dialog's close.
        close()
    }
}
