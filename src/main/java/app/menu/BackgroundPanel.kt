/*
 * Builds a horizontally scrolling strip of background previews inside a menu panel that slides up
 * from the bottom of the screen. initElements must run first: it stores the settings and current
 * background, lays the items out in populateBackgrounds, scrolls to a starting item and registers
 * the panel for touches. Touches reach the panel through onAreaTouched, which tracks whether a
 * finger is down and forwards the event to the scroll area. Item clicks go through debounced touch
 * areas to applySelection. applySelection marks one item, optionally animates and scrolls to it,
 * then notifySelection publishes the chosen background and its rectangle to subscribers of
 * backgroundSelectedObservable.
 */
package app.menu

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import background.wallpaper.Background
import background.wallpaper.BackgroundSettings
import app.game.touch.TouchClickArea
import app.menu.background.MenuBackgroundItem
import app.resource2.DimenResources
import app.scene2.ScrollableScene
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import org.andengine.util.modifier.IModifier
import kotlin.math.max
import kotlin.math.min
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.MoveYModifier
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * The panel is created at y = screenHeight, which is where showModifier starts. It is inset from
 * targetRect on both sides by the horizontal margin, and both height arguments are the backgrounds
 * height.
 */
class BackgroundPanel(
    targetRect: RectF,
    private val screenHeight: Float,
    scene: ElementBuilderScene,
    private val textureAtlasHolder: TextureRegionRepository,
    private val vboManager: VertexBufferObjectManager
) : GameMenuPanel(
    targetRect.left + scene.getDimension(DimenResources.game_menu_panel_margin_horizontal),
    screenHeight,
    targetRect.width() - (scene.getDimension(DimenResources.game_menu_panel_margin_horizontal) * 2),
    scene.getDimension(DimenResources.game_menu_backgrounds_height),
    scene.getDimension(DimenResources.game_menu_backgrounds_height),
    scene,
    null,
    vboManager
) {
    /**
     * Set in initElements. selectedBackground is then replaced on each notifySelection, and
     * reading it before initElements throws UninitializedPropertyAccessException.
     */
    private lateinit var backgroundsData: BackgroundSettings
    lateinit var selectedBackground: Background
    /**
     * Non-null from an ACTION_DOWN inside the panel until ACTION_UP, CANCEL or OUTSIDE. Only its
     * presence is used, by isUserInteracting.
     */
    private var touchPoint: PointF? = null
    /**
     * Time of the last accepted item click, in milliseconds; further clicks within 1000 ms of it
     * are dropped.
     */
    private var lastClickTime: Long = 0

    private val targetHeight: Float = targetRect.height()
    /**
     * Items are squares of itemSize, with itemOffset before the first item and between neighbours;
     * all scroll math assumes this fixed pitch of itemSize + itemOffset.
     */
    private val itemSize: Float = scene.getDimension(DimenResources.game_menu_backgrounds_item_size)
    private val itemOffset: Float = scene.getDimension(DimenResources.game_menu_backgrounds_item_offset)
    /**
     * Kept in the same order as backgroundsData.backgrounds, so an index here is also an index
     * into that list.
     */
    private val backgroundItems = mutableListOf<MenuBackgroundItem>()
    /**
     * PublishSubject delivers only to observers subscribed at the time notifySelection emits;
     * earlier selections are not replayed.
     */
    private val selectionSubject = io.reactivex.subjects.PublishSubject.create<BackgroundSelection>()
    private val scrollContainer: ScrollableScene
    /**
     * Slides from screenHeight up to targetHeight minus the vertical margin minus the panel
     * height. With targetHeight 1000, margin 20 and height 200, the panel stops at y 780, so its
     * bottom ends 20 short of 1000.
     */
    override val showModifier: IEntityModifier
        get() = MoveYModifier(
            AnimatedPanel.SHOW_HIDE_DURATION,
            screenHeight,
            targetHeight - scene.getDimension(DimenResources.game_menu_panel_margin_vertical) - height
        )
    /**
     * Runs showModifier's path in reverse, returning the panel to screenHeight.
     */
    override val hideModifier: IEntityModifier
        get() = MoveYModifier(
            AnimatedPanel.SHOW_HIDE_DURATION,
            targetHeight - scene.getDimension(DimenResources.game_menu_panel_margin_vertical) - height,
            screenHeight
        )

    init {
        val horizontalOffset = scene.getDimension(DimenResources.game_menu_backgrounds_padding_horizontal)
        val scrollableAreaHeight = scene.getDimension(DimenResources.game_menu_backgrounds_scroll_height)

        // The scroll area is inset by the horizontal padding on both sides and centred vertically;
        // with a container 200 high and a scroll height of 160, it sits at y 20.
        scrollContainer = FullSurfaceArea(
            horizontalOffset,
            (container.height - scrollableAreaHeight) / 2,
            container.width - (horizontalOffset * 2),
            scrollableAreaHeight,
            vboManager
        )
    }

    private fun addReflectSprites() {
        // One texture serves both edges. Both sprites are stretched to the scroll area's height
        // but keep the texture's width, and the right copy is flipped horizontally.
        val textureRegion = textureAtlasHolder.getTextureRegion("game_menu_backgrounds_reflect_left")

        val leftReflect = Sprite(
            0f, 0f,
            textureRegion.width, scrollContainer.height,
            textureRegion, scene.vertexBufferObjectManager
        )
        leftReflect.x = scrollContainer.x
        leftReflect.y = scrollContainer.y

        val rightReflect = Sprite(
            0f, 0f,
            textureRegion.width, scrollContainer.height,
            textureRegion, scene.vertexBufferObjectManager
        )

        rightReflect.x = scrollContainer.x + scrollContainer.width - rightReflect.width
        rightReflect.y = scrollContainer.y
        rightReflect.isFlippedHorizontal = true

        // Attached to container, not to the scroll area. This runs after the scroll area has been
        // attached, so in AndEngine's draw order the sprites render over its edges.
        container.attachChild(leftReflect)
        container.attachChild(rightReflect)
    }

    private fun populateBackgrounds(
        selectedBackground: Background,
        vbo: VertexBufferObjectManager,
        isVipAccount: Boolean
    ) {
        // Items are placed left to right at a pitch of itemSize + itemOffset, vertically centred.
        // After n items, nextX is itemOffset + n * (itemSize + itemOffset): for example, 890 for 8
        // items of size 100 with offset 10. That total becomes the scroll extent.
        var nextX = itemOffset
        val startY = (scrollContainer.height - itemSize) / 2

        backgroundsData.backgrounds.forEach { background ->
            val selected = background.id == selectedBackground.id
            val entity = MenuBackgroundItem(
                background, itemSize, itemSize,
                isVipAccount, scene, textureAtlasHolder, vbo
            )
            entity.setPosition(nextX, startY)
            entity.setSelected(selected)
            nextX += itemSize + itemOffset

            scrollContainer.attachChild(entity)
            backgroundItems.add(entity)
            // Each item gets its own touch area on the scroll area. The handler checks
            // lastClickTime, which all items share, so a second click on any item within one
            // second is ignored.
            scrollContainer.registerTouchArea(object : TouchClickArea(entity) {
                override fun onClick() {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < 1000) {
                        return
                    }

                    // Selection is queued through scene.postRunnable rather than run inside the
                    // touch callback. Only a queued click updates lastClickTime.
                    scene.postRunnable { selectBackgroundAnimated(background) }
                    lastClickTime = currentTime
                }
            })
        }

        // maxScroll.x holds the full content width; computeScrollTarget and scrollToPosition
        // subtract the view width from it to get the last scroll offset.
        scrollContainer.updateMaxScroll(nextX, 0f)

        // -1 means no item matched, and the strip keeps its current scroll.
        val selectedIndex = findSelectedIndex()
        if (selectedIndex != -1) {
            scrollToIndex(selectedIndex)
        }

        // The panel itself, not each item, is registered with the scene. Its onAreaTouched
        // forwards events into the scroll area, where the item touch areas were registered.
        scene.registerTouchArea(this)
        container.attachChild(scrollContainer)
        addReflectSprites()
    }

    /**
     * Items are matched by id, and every other item is deselected. When animated, notification
     * waits for the select animation and any needed scroll; otherwise the item is selected at once
     * and notified with a zero scroll delta. silent only suppresses notifySelection, so
     * selectedBackground and subscribers stay unchanged.
     */
    private fun applySelection(background: Background, animated: Boolean, silent: Boolean) {
        backgroundItems.forEachIndexed { index, item ->
            if (item.background.id != background.id) {
                item.setSelected(false)
            } else {
                if (animated) {
                    // Computed before the animation starts, from the scroll position at this
                    // moment.
                    val finalScrollX = computeScrollTarget(index)

                    item.selectAnimated(object : IModifier.IModifierListener<IEntity> {
                        override fun onModifierStarted(
                            pModifier: IModifier<IEntity>, pItem: IEntity
                        ) {
                        }

                        override fun onModifierFinished(
                            pModifier: IModifier<IEntity>, pItem: IEntity
                        ) {
                            // When a scroll happens, the x of the point scrollTo returns is passed
                            // on as the scroll delta; when no scroll was needed, the delta is 0.
                            var scrolledTo = PointF()
                            if (finalScrollX >= 0) {
                                scrolledTo = scrollContainer?.scrollTo(finalScrollX, 0f, false)!!
                            }

                            if (!silent) {
                                notifySelection(item, background, if (finalScrollX != -1f) scrolledTo.x else 0f)
                            }
                        }
                    })
                } else {
                    item.setSelected(true)
                    if (!silent) {
                        notifySelection(item, background, 0f)
                    }
                }
            }
        }
    }

    // Returns -1 when the item needs no scrolling to be fully visible.
    private fun computeScrollTarget(itemIndex: Int): Float {
        // This is the scroll offset that shows the previous item with its leading gap, not below
        // minScroll.x. With size 100, offset 10 and index 3, it is 220; if the current scroll is
        // above that, 220 is returned to scroll left.
        val minX = max(
            ((itemSize + itemOffset) * (itemIndex - 1)).toDouble(),
            scrollContainer!!.minScroll.x.toDouble()
        ).toFloat()

        if (scrollContainer!!.scroll.x > minX) {
            return minX
        }

        // This is the scroll offset that fully reveals the item after this one on the right,
        // clamped to the last scroll offset. With index 3 and width 300, it is 10 + 110 * 5 - 300 = 260.
        val maxX = min(
            (itemOffset + (itemSize + itemOffset) * (itemIndex + 2) - scrollContainer!!.width).toDouble(),
            (scrollContainer!!.maxScroll.x - scrollContainer!!.width).toDouble()
        ).toFloat()

        // The view scrolls right only when it falls short of maxX. If neither bound is crossed,
        // the view already shows the item and its neighbours, and -1 is returned.
        if (scrollContainer!!.scroll.x < maxX) {
            return maxX
        }

        return -1f
    }

    private fun scrollToIndex(index: Int) {
        // Targets index * (itemOffset + itemSize) + itemSize / 2; index 4 with size 100 and offset
        // 10 gives 490.
        scrollToPosition((index * (itemOffset + itemSize)) + itemSize / 2)
    }

    /**
     * Positions within half the view width of the start need no scroll. Near the end, the offset
     * is clamped to maxScroll.x - width; otherwise the position is centred. With width 300 and
     * content width 890, 490 scrolls to 340 and 800 clamps to 590.
     */
    private fun scrollToPosition(position: Float) {
        val center = scrollContainer!!.width / 2

        if (position <= center) {
            return
        }

        if (position >= scrollContainer!!.maxScroll.x - center) {
            scrollContainer!!.scrollTo(scrollContainer!!.maxScroll.x - scrollContainer!!.width, 0f, false)
        } else {
            scrollContainer!!.scrollTo(position - center, 0f, false)
        }
    }

    internal fun notifySelection(
        previewItem: MenuBackgroundItem,
        background: Background,
        scrollDelta: Float
    ) {
        // Adds up the panel, container, scroll area and item offsets, minus the current scroll, to
        // place the item in the panel's parent coordinates. The result is then shifted by half the
        // item gap, a margin dimension and scrollDelta.
        val selectionX =
            x + container.x + previewItem.x + scrollContainer!!.x + itemOffset / 2 - scrollContainer!!.scroll.x +
                    scene.getDimension(DimenResources.brightness_dialog_bottom_arrow_margin_left) + scrollDelta
        val selectionY = y + container.y + previewItem.y + scrollContainer!!.y

        val selectionRect = RectF(
            selectionX, selectionY,
            selectionX + previewItem.width, selectionY + previewItem.height
        )

        // selectedBackground changes only here, so silent selections leave it pointing at the
        // previous background. isScrolled is true for any non-zero scrollDelta.
        selectedBackground = background
        selectionSubject.onNext(BackgroundSelection(selectedBackground, selectionRect, scrollDelta != 0f))
    }

    private fun findSelectedIndex(): Int {
        // focusOnStart forces the first item. Otherwise, the first item in list order that is new
        // or matches the selected id wins, so a new item earlier in the list takes precedence over
        // the current selection.
        if (backgroundsData!!.focusOnStart) {
            return 0
        }

        var i = 0
        for (other in backgroundsData!!.backgrounds) {
            if (other.isNew || other.id == selectedBackground.id) {
                return i
            }

            i += 1
        }

        return -1
    }

    val isUserInteracting: Boolean
        get() = touchPoint != null

    val backgroundSelectedObservable: io.reactivex.Observable<BackgroundSelection>
        get() = selectionSubject

    /**
     * Must run before anything that reads backgroundsData or selectedBackground. Each call lays
     * out and attaches another set of items.
     */
    fun initElements(
        selectedBackground: Background,
        backgroundsData: BackgroundSettings,
        isVipAccount: Boolean
    ) {
        this.backgroundsData = backgroundsData
        this.selectedBackground = selectedBackground

        populateBackgrounds(selectedBackground, vboManager, isVipAccount)
    }

    val isScrolling: Boolean
        get() = scrollContainer!!.isScrolling

    override fun onAreaTouched(
        touchEvent: TouchEvent, touchAreaLocalX: Float, touchAreaLocalY: Float
    ): Boolean {
        // An inactive panel returns false without updating touchPoint or forwarding, so the scroll
        // area receives no events.
        if (!isActive) {
            return false
        }

        when (touchEvent.action) {
            MotionEvent.ACTION_DOWN -> if (contains(touchEvent.x, touchEvent.y)) {
                touchPoint = PointF(touchEvent.x, touchEvent.y)
            }

            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> touchPoint = null
        }

        // Panel-local coordinates are shifted by the scroll area's position before forwarding, and
        // the scroll area's result becomes the panel's result.
        return scrollContainer!!.onAreaTouched(
            touchEvent,
            touchAreaLocalX - scrollContainer!!.x,
            touchAreaLocalY - scrollContainer!!.y
        )
    }

    /**
     * Matches with ==, unlike the id comparisons elsewhere, and refreshes only the first match; if
     * nothing matches, nothing happens.
     */
    fun refreshBackground(background: Background) {
        backgroundItems
            .firstOrNull { item -> item.background == background }
            ?.refresh()
    }

    /**
     * The three variants differ only in the animated and silent flags they pass; item clicks use
     * selectBackgroundAnimated.
     */
    fun selectBackground(background: Background) {
        applySelection(background, false, false)
    }

    fun selectBackgroundAnimated(background: Background) {
        applySelection(background, true, false)
    }

    fun selectBackgroundSilent(background: Background) {
        applySelection(background, false, true)
    }

    /**
     * Both listeners are installed on the scroll area, not on the panel.
     */
    fun setOnScrollFinishListener(handler: () -> Unit) {
        scrollContainer!!.setOnScrollFinishListener(handler)
    }

    fun setOnScrollStartedListener(handler: (Float, Float) -> Unit) {
        scrollContainer!!.setOnScrollStartedListener(handler)
    }

    /**
     * area is the item rectangle computed in notifySelection, and isScrolled records whether a
     * non-zero scroll delta was passed.
     */
    class BackgroundSelection(var background: Background, var area: RectF, var isScrolled: Boolean)
}
