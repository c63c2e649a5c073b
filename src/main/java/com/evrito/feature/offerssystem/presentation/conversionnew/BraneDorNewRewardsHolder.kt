/*
 * Shows conversion rewards either as a scrolling phone row or as a tablet grid. Each reward has a
 * locked, unlocked or done look, and clicks on unlocked items are reported to a listener.
 * setupContainer builds the container and its arrow decorator. It must run before updateItems,
 * updateItem or scrollToPosition, and setOnItemClickListener must run before any binding.
 * updateItems rebuilds one child view per reward, so items and the container's children stay
 * index-aligned; updateItem relies on that alignment to rebind one child, optionally animated. The
 * decorator reads rewards back through getItem to decide, per position, whether and where an arrow
 * is drawn.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import app.binding.offer.BraneDorNewItemBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.rentania.utils.AppContext
import com.jaldavo.sdk.internal.AnimationFactory
import com.jaldavo.sdk.internal.BadgeDrawableRes
import app.offers.conversion.ConversionRewardCoins
import com.jaldavo.sdk.internal.BraneDorIds
import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardMagnets
import app.offers.conversion.ConversionRewardPack
import com.jaldavo.sdk.internal.DimenRes
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.StringRes

/**
 * A FrameLayout, so setupContainer can replace the whole inner container by removing and re-adding
 * its child.
 */
class BraneDorNewRewardsHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Интерфейс для прослушивания кликов по элементу
     */
    interface OnItemClickListener {
        /**
         * Функция срабатывает при клике по элементу
         * @property[conversionReward] сами данные
         */
        fun onRewardClick(conversionReward: ConversionReward)
    }

    companion object {}

    private var tablet = false
    /**
     * Holds the reward views in the same order as items; a new, empty one is created on every
     * setupContainer call.
     */
    private lateinit var contentView: ViewGroup
    /**
     * Shared with the container, which calls it from its onDraw.
     */
    private lateinit var decorator: ArrowsDrawer
    /**
     * Set only in phone mode; while it is null, scrollToPosition does nothing.
     */
    private var scrollView: HorizontalScrollView? = null
    /**
     * Must be assigned before updateItems, because every bind reads it and reading an unassigned
     * lateinit throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * Rewards in display order; index i matches child i of contentView, which getItem, updateItem
     * and the decorator rely on.
     */
    private val items = mutableListOf<ConversionReward>()

    /**
     * Создание декоратора для линий разделения пунктов
     *
     * @property[tablet] это планшет?
     */
    private fun createDecorator(tablet: Boolean): ArrowsDrawer {
        // Builds the arrow drawer from the arrow drawable and the item padding and arrow size
        // resources; the provider object decides, per item position, whether and where to draw.
        return ArrowsDrawer(
            ContextCompat.getDrawable(context, DrawableRes.conversion_offer_new_item_arrow)!!,
            resources.getDimensionPixelSize(DimenRes.reward_item_padding),
            resources.getDimensionPixelSize(DimenRes.reward_item_arrow_w),
            resources.getDimensionPixelSize(DimenRes.reward_item_arrow_h),
            object : ArrowPositionProvider {
                // Items already in DONE state get no arrow; position must be a valid index into
                // items, or getItem throws.
                override fun needDrawArrow(position: Int): Boolean {
                    return getItem(position).itemState != RewardState.DONE
                }

                // Example: on a tablet, position 4 maps to TOP, 1 and 3 to RIGHT, 0 and 2 to
                // BOTTOM, and 5 to NONE; on a phone every position except 5 maps to RIGHT.
                override fun getArrowPosition(position: Int, childCount: Int): ArrowPosition {
                    return if (tablet) {
                        // В сетке сторона линии зависит от позиции пункта
                        when (position) {
                            4 -> ArrowPosition.TOP
                            1, 3 -> ArrowPosition.RIGHT
                            2, 0 -> ArrowPosition.BOTTOM
                            else -> ArrowPosition.NONE
                        }
                    } else {
                        //При горизонтальной развертке на телефоне всегда будет пять линий
                        return if (position == 5) ArrowPosition.NONE else ArrowPosition.RIGHT
                    }
                }
            }
        )
    }

    /**
     * Lets the decorator read rewards by position; throws IndexOutOfBoundsException for positions
     * outside items.
     */
    internal fun getItem(position: Int): ConversionReward {
        return items[position]
    }

    /**
     * Функция скроллит до позиции
     *
     * @property[position] позиция
     */
    fun scrollToPosition(position: Int) {
        // Scrolls until the child's left offset reaches the start of the row; on a tablet
        // scrollView is null, and the safe call then skips the whole call, getChildAt included.
        scrollView?.smoothScrollTo(contentView.getChildAt(position).x.toInt(), 0)
    }

    /**
     * Метод для установки интерфейса, который будет прослушивать нажатия по элементам
     *
     * @property[onItemClickListener] прослушиватель нажатий по элементу
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Создание контейнера на основании планшет это или телефон
     *
     * @property[isTablet] это планшет?
     */
    fun setupContainer(isTablet: Boolean) {
        // The new container starts empty, so updateItems must be called again after this.
        this.tablet = isTablet
        // A fresh decorator on each call, so the arrow sides follow the new tablet flag.
        decorator = createDecorator(isTablet)
        // Drops the previous container, or its scroll wrapper, before adding the new one.
        removeAllViews()
        contentView = if (isTablet) {
            //Сетка для планшетов
            ConversionRewardsGrid(context, decorator).apply {
                // Two rows of three cells hold six items, matching positions 0 to 5 in the
                // decorator's tablet mapping.
                rowCount = 2
                columnCount = 3
            }
        } else {
            //Линейная развертка для телефонов
            ConversionRewardsLinear(context, decorator).apply {
                orientation = LinearLayout.HORIZONTAL
            }
        }
        // Only the phone row is wrapped in a scroll view; the grid is added directly.
        if (!isTablet) {
            //Если это телефон, то контейнер идет как скролл вью
            scrollView = HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                addView(contentView)
            }
            addView(scrollView)
        } else {
            addView(contentView)
        }
    }

    /**
     * Функция заменяет данные существующего в UI элемента на новые и запускает анимацию
     *
     * @property[reward] новые данные
     */
    fun updateItem(reward: ConversionReward, needAnimation: Boolean) {
        // Rewards are matched by id, not by position; an unknown id leaves both items and views
        // untouched.
        val index = items.indexOfFirst { reward.id == it.id }
        if (index > -1) {
            items[index] = reward
            // The child at the same index is the view that updateItems created for this reward;
            // the cast throws if the container holds any other view type.
            val view = contentView.getChildAt(index) as BraneDorNewRewardView
            view.bind(reward, onItemClickListener, needAnimation)
        }
    }

    /**
     * Обновление всех данных
     *
     * @property[newItems] новые данные
     */
    fun updateItems(newItems: List<ConversionReward>) {
        items.clear()
        items.addAll(newItems)
        // Old children are removed so the container again has exactly one child per item.
        contentView.removeAllViews()
        items.forEach { data ->
            //Создаем новые вюхи
            val view = BraneDorNewRewardView(context)
            // Fresh views are bound without animation; transitions are only played through
            // updateItem.
            view.bind(data, onItemClickListener, needAnimation = false)
            contentView.addView(view)
        }
    }

    /**
     * Кастомная вьюха для одного пункта награды
     */
    class BraneDorNewRewardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {

        /**
         * Inflates the item layout and attaches it to this FrameLayout.
         */
        private val binding = BraneDorNewItemBinding
            .inflate(LayoutInflater.from(context), this, true)

        /**
         * Анимация появления статуса выполнено
         */
        private fun playDoneAnimation() {

            // Each animated view gets its starting visibility, scale or alpha set right before its
            // animator starts, so the animation begins from that state.
            AnimationFactory.createWobbleAnimator(binding.root).start()

            binding.itemDoneMark.apply {
                scaleX = 0.6F
                scaleY = 0.6F
                visibility = VISIBLE
                alpha = 0F
            }
            AnimationFactory.createSpringAnimator(binding.itemDoneMark).start()

            //Синяя кнопка скрывается по окончании анимации
            binding.buttonBlue.apply {
                visibility = VISIBLE
            }
            AnimationFactory.createPressAnimator(binding.buttonBlue) {
                binding.buttonBlue.visibility = GONE
            }.start()

            binding.shadowOverlay.apply {
                visibility = VISIBLE
                alpha = 0F
            }
            AnimationFactory.createNudgeAnimator(binding.shadowOverlay).start()

            binding.rays.apply {
                visibility = VISIBLE
                alpha = 1F
            }
            AnimationFactory.createFadeOutAnimator(binding.rays).start()
        }

        /**
         * Анимация анлока
         */
        private fun playUnlockAnimation() {

            // The green button stays visible until its dismiss animator ends, and only then is it
            // hidden.
            AnimationFactory.createPulseAnimator(binding.root).start()

            binding.buttonBlue.apply {
                visibility = VISIBLE
                scaleX = 0.85F
                scaleY = 0.85F
                alpha = 0F
            }
            // The end callback is empty, so the blue button stays visible, as in the non-animated
            // UNLOCKED look.
            AnimationFactory.createPopAnimator(binding.buttonBlue) {

            }.start()

            binding.buttonGreen.apply {
                visibility = VISIBLE
            }
            AnimationFactory.createDismissAnimator(binding.buttonGreen) {
                binding.buttonGreen.visibility = GONE
            }.start()

            binding.rays.apply {
                visibility = VISIBLE
                alpha = 0F
            }
            AnimationFactory.createFadeInAnimator(binding.rays).start()

            binding.bgForAnimation.apply {
                visibility = VISIBLE
                alpha = 0F
            }
            // When the shake ends, bg gets the yellow background and the overlay layer is hidden,
            // giving the same background as the non-animated UNLOCKED branch.
            AnimationFactory.createShakeAnimator(binding.bgForAnimation) {
                binding.bg.setBackgroundResource(DrawableRes.conversion_offer_item_bg_yellow)
                binding.bgForAnimation.visibility = GONE
            }.start()

            // Animates the label colour from the light colour resource to the dark one.
            AnimationFactory.createTextColorAnimator(
                binding.text,
                BraneDorIds.conversion_offer_item_text_light,
                BraneDorIds.conversion_offer_item_text_dark
            ).start()

            binding.lock.apply {
                visibility = VISIBLE
            }
            AnimationFactory.createFlingAnimator(binding.lock).start()
        }

        /**
         * Метод связывания количества награды с кастомной вью
         *
         * @property[image] ид ресурса для обложки
         * @property[quantity] количество предметов
         */
        private fun bindAmount(quantity: Int, @androidx.annotation.DrawableRes image: Int) {
            // Zero hides both icon and count; any other amount is shown as a plain integer, for
            // example 25 becomes "25".
            if (quantity == 0) {
                binding.image.visibility = GONE
                binding.text.visibility = GONE
            } else {
                binding.image.setImageResource(image)
                binding.image.visibility = VISIBLE

                binding.text.text = quantity.toString()
                binding.text.visibility = VISIBLE
            }
            // Pack content is always hidden for coin and magnet rewards.
            binding.newItemPack.container.visibility = GONE
        }

        /**
         * Привязка данных по набору
         *
         * @property[data] входящий набор данных
         */
        private fun bindCoinsReward(data: ConversionRewardPack) {
            // Packs show no amount icon or count.
            binding.image.visibility = GONE
            binding.text.visibility = GONE

            // An empty pack id hides the pack and badge blocks; bind still applies the item state
            // afterwards.
            if (data.packId.isEmpty()) {
                binding.badge.root.visibility = GONE
                binding.newItemPack.container.visibility = GONE
                return
            }

            binding.newItemPack.container.visibility = VISIBLE

            //Настройка отображения нового пака
            binding.newItemPack.puzzlesCount.text = data.puzzlesCount.toString()

            // A null price keeps the current text of both buttons.
            data.price?.let {
                binding.buttonGreen.text = it
                binding.buttonBlue.text = it
            }

            //Настройка шапки
            binding.badge.root.visibility = VISIBLE
            binding.badge.coinsBadgeBg.setImageResource(BadgeDrawableRes.coins_badge_yellow)
            // The first badge line formats its string resource with the fixed argument 50; the
            // single-text variant is hidden in favour of the two lines.
            binding.badge.coinsBadgeText1.text = AppContext.getInstance()
                .getFormattedString(StringRes.coins_bank_sale_1, 50)
            binding.badge.coinsBadgeText1.visibility = VISIBLE
            binding.badge.coinsBadgeText2.text = AppContext.getInstance()
                .getString(StringRes.coins_bank_sale_2)
            binding.badge.coinsBadgeText2.visibility = VISIBLE
            binding.badge.coinsBadgeSingleText.visibility = GONE
        }

        /**
         * Функция настраивает кастомную вью под переданное состояние
         *
         * @property[itemState] состояние пункта
         * @property[playAnimation] нужно проиграть анимацию перехода
         * @property[navigationEvent] метод, который будет вызван при желании начать выполнение подзадания
         */
        private fun applyState(
            itemState: RewardState,
            playAnimation: Boolean,
            navigationEvent: () -> Unit
        ) {
            // Each state sets only the views it needs; playAnimation chooses between the animated
            // transition and setting the final look directly.
            when (itemState) {
                // Locked items show a disabled green button and get no click handler here.
                RewardState.LOCKED -> {
                    binding.bg.setBackgroundResource(DrawableRes.conversion_offer_item_bg_red)
                    binding.buttonGreen.apply {
                        visibility = VISIBLE
                        isEnabled = false
                    }
                    binding.lock.visibility = VISIBLE
                }
                RewardState.UNLOCKED -> {
                    if (playAnimation) {
                        playUnlockAnimation()
                    } else {
                        binding.bg
                            .setBackgroundResource(DrawableRes.conversion_offer_item_bg_yellow)
                        binding.buttonBlue.visibility = VISIBLE
                        binding.buttonGreen.visibility = GONE
                        binding.lock.visibility = GONE
                        binding.text.isSelected = true
                        binding.rays.visibility = VISIBLE
                    }
                    // Set in both branches, so the blue button of an unlocked item reports the
                    // click whether or not the transition was animated.
                    binding.buttonBlue.setOnClickListener {
                        navigationEvent.invoke()
                    }
                }
                // Done items get no click handler here.
                RewardState.DONE -> {
                    if (playAnimation) {
                        playDoneAnimation()
                    } else {
                        binding.bg
                            .setBackgroundResource(DrawableRes.conversion_offer_item_bg_yellow)
                        binding.shadowOverlay.visibility = VISIBLE
                        binding.buttonGreen.visibility = GONE
                        binding.lock.visibility = GONE
                        binding.itemDoneMark.visibility = VISIBLE
                        binding.text.isSelected = true
                        binding.rays.visibility = GONE
                    }
                }
            }
        }

        /**
         * Связывание данных для кастомной вью
         *
         * @property[data] данные награды
         * @property[onItemClickListener] прослушиватель нажатий по элементу
         * @property[needAnimation] нужно проиграть анимацию перехода
         */
        fun bind(
            data: ConversionReward,
            onItemClickListener: OnItemClickListener,
            needAnimation: Boolean
        ) {
            // Content is bound by reward subtype; any other subtype skips straight to the state
            // step.
            when (data) {
                is ConversionRewardCoins -> {
                    bindAmount(data.amount, DrawableRes.conversion_offer_new_coins)
                }
                is ConversionRewardMagnets -> {
                    bindAmount(data.amount, DrawableRes.conversion_offer_new_magnets)
                }
                is ConversionRewardPack -> {
                    bindCoinsReward(data)
                }
            }

            // The callback captures this data, so the listener receives the reward exactly as it
            // was bound in this call.
            applyState(data.itemState, needAnimation) {
                onItemClickListener.onRewardClick(data)
            }
        }
    }
}
