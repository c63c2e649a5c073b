/*
 * Shows a full-screen recipe-event reward dialog that the back button and outside taps cannot
 * close. It builds its presenter from the fragment arguments and the parent fragment. The
 * presenter calls init with the reward. init fills in either the product pack or the coin art,
 * puts the box at the icon position from the arguments and posts the intro animation. In that
 * animation the box moves to the centre and grows, the presenter is told at its start, and at its
 * end the card jumps in while the box fades out. The button click goes to the presenter, and
 * onGetCoins flies ten coin views to the top bar's coin view, reporting each landing and the end
 * of the set.
 */
package app.mvp.inject

import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.basket.RewardIconData
import app.di.recipeevent.RecipeEventComponent
import app.recipe.RecipeEvent
import app.recipeevent.binding.RecipeEventRewardDialogBinding
import app.recipeevent.di.RewardModule
import app.recipeevent3.RecipeEventDimens
import app.recipeevent3.Strings
import app.transition.anim.PathVisibility
import app.transition.anim.ZoomTransition
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.AppContext
import com.rentania.utils.ViewAnimators
import com.rentania.utils.Toaster
import com.rentania.utils.runOnPreDraw
import com.rentania.utils.setImageBitmap
import com.rentania.utils.setScale
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

class RecipeEventRewardDialogFragment : BaseDialogFragment(), RewardIntroView {
  @Inject
  lateinit var presenter: RewardIntroContract

  /**
   * Assigned in getContentView; every later view access depends on that having run first.
   */
  private lateinit var vb: RecipeEventRewardDialogBinding
  private lateinit var rewardIconData: RewardIconData
  private val coinFlyAnimator = CardFlyAnimator()
  /**
   * Stops both shine rotations; null before onViewCreated and again after onDestroyView.
   */
  private var cancelShineAnimators: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, Strings.RecipeEventRewardTheme)
    val args = requireArguments()
    // These casts throw if the arguments were not built by createBundle or a key is missing.
    val recipeEvent = args.getSerializable(ARG_RECIPE_EVENT) as RecipeEvent
    val rewardData = args.getSerializable(ARG_REWARD_DATA) as Event
    // The dialog must be shown as a child of a fragment implementing RecipeEventRewardListener, or
    // this cast throws.
    val listener = parentFragment as RecipeEventRewardListener
    rewardIconData = args.getSerializable(ARG_REWARD_ICON_DATA) as RewardIconData
    val component = requireContext().applicationContext as RecipeEventComponent
    // Injection runs in onCreate, so presenter is set before onViewCreated attaches the view.
    component.createRecipeEventRewardComponent(
      RewardModule(lifecycleScope, recipeEvent, rewardData, listener),
    )
      .inject(this)
  }

  override fun getDialogName(): String {
    return "RecipeEventRewardDialogFragment"
  }

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
    vb = RecipeEventRewardDialogBinding.inflate(inflater, container, false)
    return vb.root
  }

  override fun isFullScreen(): Boolean {
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without cancelling, the dialog closes only through exit.
    setCancelable(false)
    presenter.attachView(this)
    vb.getBtn.setOnClickListener { handleGetClick(this@RecipeEventRewardDialogFragment) }
    val viewAnimators = ViewAnimators
    // Both shine images rotate with the same settings, and both are cancelled together through
    // cancelShineAnimators.
    val bgShineAnimator = viewAnimators.getRotationAnimator(vb.bgShineImg, 10_000, true)
    val shineAnimator = viewAnimators.getRotationAnimator(vb.shineImg, 10_000, true)
    bgShineAnimator.start()
    shineAnimator.start()
    cancelShineAnimators = {
      bgShineAnimator.cancel()
      shineAnimator.cancel()
    }
  }

  override fun onDestroyView() {
    // Animators are cancelled and the reference cleared before the views go away, so a recreated
    // view starts fresh ones.
    cancelShineAnimators?.invoke()
    cancelShineAnimators = null
    super.onDestroyView()
    presenter.detachView()
  }

  /**
   * Touches vb throughout, so it must only be called after the view is created and the presenter
   * is attached.
   */
  override fun init(rewardData: Event, mark: File) {
    when (rewardData) {
      is ProductSelect -> {
        vb.packBoxLayout.visibility = View.VISIBLE
        vb.descriptionTxt.visibility = View.VISIBLE
        Picasso.get()
          .load(rewardData.product.bigIconUrl)
          .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
          .into(vb.packIconImg)
        // The mark image comes from a file rather than a resource, decoded by the setImageBitmap
        // extension.
        vb.markImg.setImageBitmap(mark)
        val pictureCount = rewardData.product.pictureCount
        vb.amountTxt.text = pictureCount.toString()
        // The plural form follows pictureCount, so 1 and 5 can give different wording.
        vb.descriptionTxt.text =
          AppContext.getInstance().getQuantityString(PluralResources.puzzles, pictureCount)
      }
      is CoinInsert -> {
        // SMALL shows one coin image; BIG shows a back and a front layer.
        when (rewardData.type) {
          Size2.SMALL -> vb.coinsSmallRewardImg.visibility = View.VISIBLE
          Size2.BIG -> {
            vb.coinsBigRewardBackImg.visibility = View.VISIBLE
            vb.coinsBigRewardFrontImg.visibility = View.VISIBLE
          }
        }
        vb.amountTxt.text = rewardData.coins.toString()
      }
    }
    // The box starts at the reward icon's coordinates, and the transition later moves it from
    // there to the centre.
    vb.boxImg.translationX = rewardIconData.x.toFloat()
    vb.boxImg.translationY = rewardIconData.y.toFloat()
    vb.boxImg.visibility = View.VISIBLE
    // Posted so it runs after layout, when the root and box sizes used for centring are known.
    vb.root.post { startRewardAnimation(this@RecipeEventRewardDialogFragment) }
  }

  /**
   * beginDelayedTransition records the current state, and the visibility and transform changes
   * after it are animated. The shine and title fade in over 300 ms, and the box moves over 600 ms.
   * The start and end callbacks fire for the whole set.
   */
  private fun startPackBoxTransition(onTransitionStart: () -> Unit, onTransitionEnd: () -> Unit) {
    val transitionSet = TransitionSet()

    val fade = Fade()
    fade.addTarget(vb.bgShineImg)
    fade.addTarget(vb.titleTxt)
    fade.duration = 300
    transitionSet.addTransition(fade)

    val transform = TransitionSet()
    transform.addTransition(ChangeTransform())
    transform.addTarget(vb.boxImg)
    transform.duration = 600
    transitionSet.addTransition(transform)

    transitionSet.addListener(
      object : TransitionListenerAdapter() {
        override fun onTransitionStart(transition: Transition) {
          onTransitionStart()
        }

        override fun onTransitionEnd(transition: Transition) {
          onTransitionEnd()
        }
      },
    )
    TransitionManager.beginDelayedTransition(vb.root, transitionSet)
    vb.bgShineImg.visibility = View.VISIBLE
    vb.titleTxt.visibility = View.VISIBLE
    // Centres the box, e.g. root width 1080 and box width 200 give translationX (1080 - 200) / 2 =
    // 440.
    vb.boxImg.translationX = (vb.root.width - vb.boxImg.width) / 2f
    vb.boxImg.translationY = (vb.root.height - vb.boxImg.height) / 2f
    vb.boxImg.setScale(3.7f)
    vb.boxImg.rotation = 0f
  }

  /**
   * The box fades out over 300 ms while the card appears with a zoom and a path down by the jump
   * offset and back to its origin, over 600 ms with ease-in-out.
   */
  private fun playCardJump() {
    val transitionSet = TransitionSet()

    val fade = Fade()
    fade.addTarget(vb.boxImg)
    fade.duration = 300
    transitionSet.addTransition(fade)

    val jump = TransitionSet()
    jump.addTransition(ZoomTransition(0f))
    jump.addTransition(
      PathVisibility(
        PointF(0f, 0f),
        PointF(
          0f,
          AppContext.getInstance()
            .getDimension(
              requireContext(),
              RecipeEventDimens.recipe_event_reward_card_jump_offset,
            ),
        ),
        PointF(0f, 0f),
      ),
    )
    jump.addTarget(vb.cardLayout)
    jump.duration = 600
    jump.interpolator = AccelerateDecelerateInterpolator()
    transitionSet.addTransition(jump)

    TransitionManager.beginDelayedTransition(vb.root, transitionSet)
    vb.cardLayout.visibility = View.VISIBLE
    vb.boxImg.visibility = View.GONE
  }

  /**
   * The presenter hears of the intro when the box transition starts, and the card jump only begins
   * once that transition ends.
   */
  private fun startRewardAnimation(listener: RecipeEventRewardDialogFragment) {
    val onTransitionStart: () -> Unit = {
      listener.presenter.onRewardIntro()
    }
    val onTransitionEnd: () -> Unit = {
      listener.playCardJump()
    }
    listener.startPackBoxTransition(onTransitionStart, onTransitionEnd)
  }

  /**
   * Inflated with coinsLayout as parent only to get FrameLayout params; the views are not attached
   * here. Each is sized to the fly-coin dimension, centred, and kept invisible with alpha 0 until
   * the animator takes over.
   */
  private fun createCoinViews(): List<View> {
    val cardCoinSize = AppContext.getInstance().getDimensionPixelSize(
      requireContext(),
      RecipeEventDimens.recipe_event_reward_fly_coin_size,
    )
    val coinViews: MutableList<View> = ArrayList(10)
    for (i in 0..9) {
      val coinView = layoutInflater.inflate(
        ViewIdResources.dialog_card_coins_coin,
        vb.coinsLayout,
        false,
      ) as FrameLayout
      val params = coinView.layoutParams as FrameLayout.LayoutParams
      params.width = cardCoinSize
      params.height = cardCoinSize
      params.gravity = Gravity.CENTER
      coinView.alpha = 0f
      coinViews.add(coinView)
    }
    return coinViews.toList()
  }

  /**
   * Backed directly by the loading overlay's visibility, so reading it reflects the view state.
   */
  override var isLoadingVisible: Boolean
    get() = vb.loadingLayout.root.visibility == View.VISIBLE
    set(value) {
      vb.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

  fun setEnabled(enabled: Boolean) {
    vb.getBtn.isEnabled = enabled
  }

  override fun onGetCoins() {
    // No code here sets the button back to enabled after this.
    setEnabled(false)
    val coinViews = createCoinViews()
    // Earlier coins are cleared so repeated calls do not stack views.
    vb.coinsLayout.removeAllViews()
    for (coinView in coinViews) {
      vb.coinsLayout.addView(coinView)
    }
    // Waits for the pre-draw pass so the coin views have laid-out positions before they fly.
    vb.coinsLayout.runOnPreDraw {
      // The !! throws if the activity has no top bar fragment at this moment.
      val topBar = requireFragmentActivity().topBarFragment
      coinFlyAnimator.animateFlyToTarget(
        0L,
        topBar!!.coinView,
        coinViews,
        object : FlyAnimationAdapter() {
          override fun itemFlyEnded(position: Int, size: Int) {
            // Called per coin with its index and the total count, which is ten here.
            presenter.onCoinFlyEnd(position, size)
          }

          override fun setEnded() {
            // Called once after every coin in the set has landed.
            presenter.onCoinsSetFlyEnd()
          }
        }, 0f, false,
      )
    }
  }

  override fun showError() {
    Toaster.shortToast.show(context, StringResourceIds.common_error_message)
  }

  override fun exit() {
    close()
  }

  companion object {
    private const val ARG_RECIPE_EVENT = "recipe_event"
    private const val ARG_REWARD_DATA = "reward_data"
    private const val ARG_REWARD_ICON_DATA = "reward_icon_data"

    /**
     * Builds the arguments for this dialog under the same keys onCreate reads back.
     */
    @JvmStatic
    fun createBundle(
      recipeEvent: RecipeEvent,
      rewardData: Event,
      rewardIconData: RewardIconData,
    ): Bundle {
      val res = Bundle()
      res.putSerializable(ARG_RECIPE_EVENT, recipeEvent)
      res.putSerializable(ARG_REWARD_DATA, rewardData)
      res.putSerializable(ARG_REWARD_ICON_DATA, rewardIconData)
      return res
    }

    /**
     * Kept in the companion and given the dialog, so the click only forwards to that dialog's
     * presenter.
     */
    private fun handleGetClick(rewardDialog: RecipeEventRewardDialogFragment) {
      rewardDialog.presenter.onGetClick()
    }
  }
}
