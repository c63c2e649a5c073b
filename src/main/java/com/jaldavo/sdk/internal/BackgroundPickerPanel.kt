/*
 * Shows a menu panel of background previews in a horizontal scroll strip and emits each chosen
 * card, with its on-screen rectangle, on a selection stream. show2 must run first: it stores the
 * data and the current card, then populatePreviews builds one item per background, sizes the
 * scroll content, scrolls to the first item to show and adds edge sprites. A tap goes through
 * ThrottledSelector to scrollToBackground. updateSelection then plays the item's select animation,
 * and ScrollModifierListener scrolls if needed and publishes. canPlace tracks a touch-down point
 * and forwards touches to the scroll strip in the strip's local coordinates.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min
import org.andengine.util.modifier.IModifier
import io.reactivex.Observable
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager

/**
 * The panel is inset by the horizontal margin on both sides, and its second argument is
 * screenHeight, the same value the show modifier slides from.
 */
class BackgroundPickerPanel(
   targetRect: RectF,
   private val screenHeight: Float,
   scene: Image,
   textureAtlasHolder: ResourceLoader,
   private val vboManager: BufferManager
):GameMenuPanel(
   targetRect .left + scene.getDimensionPixels(Dimens.game_menu_panel_margin_horizontal).toFloat(),
   screenHeight ,
   targetRect .width() - 2 * scene.getDimensionPixels(Dimens.game_menu_panel_margin_horizontal).toFloat(),
   scene.getDimensionPixels(Dimens.game_menu_backgrounds_height).toFloat(),
   scene.getDimensionPixels(Dimens.game_menu_backgrounds_height).toFloat(),
   scene ,
   vboManager)
{


   /**
    * Milliseconds of the last handled tap. Every ThrottledSelector reads and writes this one
    * field, so the throttle covers all items together. It starts at 0, so the first tap always
    * passes.
    */
   private var lastEmitTime: Long = 0

   private val targetHeight: Float = targetRect .height()

   private val itemSize: Float = scene.getDimensionPixels(Dimens.game_menu_backgrounds_item_size).toFloat()

   private val itemOffset: Float = scene.getDimensionPixels(Dimens.game_menu_backgrounds_item_offset).toFloat()

   private val textureAtlasHolder: ResourceLoader = textureAtlasHolder


   /**
    * Filled in the same order as backgroundsData.backgrounds, so index i here matches the item's
    * slot position used by computeScrollTarget.
    */
   private val previews = mutableListOf<GameMenuBackgroundItem>()


   private val selectionSubject: BooleanSubject<Selection2> = BooleanSubject.create()


   private lateinit var backgroundsData: BackgroundsData

   lateinit var selectedBackground: Card

   private var touchDownPoint: PointF? = null
   /**
    * Subscribers receive one Selection2 each time publishSelection runs.
    */
   val selectionStream: Observable<Selection2>
      get() = selectionSubject
   /**
    * The area is the item's rectangle from publishSelection. The scrolled flag is true only when a
    * non-zero scroll delta went into that rectangle.
    */
   inner class Selection2(@JvmField var background: Card, @JvmField var area: RectF, @JvmField var scrolled: Boolean)

   /**
    * The strip is inset by the padding on both sides and centred vertically: its y is (content
    * height - scroll height) / 2.
    */
   private val scrollPanel = HorizontalScrollPanel(
      scene.getDimensionPixels(Dimens.game_menu_backgrounds_padding_horizontal).toFloat() ,
      (contentPanel.height - scene.getDimensionPixels(Dimens.game_menu_backgrounds_scroll_height).toFloat()) / 2,
      contentPanel.width - 2 * scene.getDimensionPixels(Dimens.game_menu_backgrounds_padding_horizontal).toFloat(),
      scene.getDimensionPixels(Dimens.game_menu_backgrounds_scroll_height).toFloat(),
      vboManager
   )

   private fun populatePreviews(selectedBackground: Card, vboManager: BufferManager, isVipAccount: Boolean) {
      /**
       * Items start at itemOffset and step by itemSize + itemOffset. With size 100 and offset 10
       * they sit at 10, 120 and 230, leaving xOffset at 340.
       */
      var xOffset = itemOffset

      /**
       * Centres each item vertically within the strip.
       */
      var yOffset = (scrollPanel.height - itemSize) / 2

      backgroundsData.backgrounds.forEach {
         val selected = it.id == selectedBackground.id
         val previewItem = GameMenuBackgroundItem(it, itemSize, itemSize, isVipAccount, scene,textureAtlasHolder,vboManager)
         previewItem.translate(xOffset, yOffset)
         previewItem.isSelected = selected


         xOffset += itemSize + itemOffset


         scrollPanel.addItem(previewItem)
         previews.add(previewItem)



     // Each item gets its own selector bound to its card, but all of them share the panel's
     // throttle.
     scrollPanel.addTapListener(ThrottledSelector(previewItem, this, it))

      }


      /**
       * The content width is n * (itemSize + itemOffset) + itemOffset, which includes a trailing
       * gap after the last item.
       */
      scrollPanel.setContentSize(xOffset, 0.toFloat())

      /**
       * An index of -1 (no focus flag, no match and no default) leaves the strip at its start.
       */
      val index = findSelectedIndex()

      if (index != -1) {
         scrollToIndex(index)
      }

      /**
       * Registering the panel lets its canPlace receive touches.
       */
      scene.registerTouchArea(this)
      contentPanel.addChild(scrollPanel)

      addReflections()
   }

   fun deselect(background: Card) {
      // Matches by equality of the card, not by id. It only refreshes the badge and leaves
      // isSelected unchanged.
      val selectedPreview = previews.firstOrNull { it.background == background }
      if (selectedPreview != null) {
         selectedPreview.refreshBadgeVisibility()
      }
   }

   /**
    * Marks the card and publishes at once with no scroll delta.
    */
   fun select(background: Card) {
      updateSelection(background, false, false)
   }

   /**
    * Plays the select animation, then scrolls if needed and publishes from the listener.
    */
   fun scrollToBackground(background: Card) {
      updateSelection(background, true, false)
   }

   /**
    * Marks the card without emitting anything.
    */
   fun selectSilently(background: Card) {
      updateSelection(background, false, true)
   }

   fun setOnTapListener(handler: () -> Unit) {
      scrollPanel.setOnTapListener(handler)
   }

   fun setOnScrollListener(handler: (Float, Float) -> Unit) {
      scrollPanel.setOnScrollListener(handler)
   }

   /**
    * Clears every preview whose id differs. In the scroll branch the matching item's isSelected is
    * not set here, and publishing waits for the animation listener.
    */
   private fun updateSelection(selectedBackground: Card, scroll: Boolean, silent: Boolean) {
      previews.forEachIndexed { i, previewItem ->
         if (previewItem.background.id != selectedBackground.id) {
            previewItem.isSelected = false


         } else {
            when {
               scroll -> {
                  // This can be -1, which the listener treats as no scroll.
                  val position = computeScrollTarget(i)

                  previewItem.playSelectAnimation(ScrollModifierListener(position, this, silent, previewItem, selectedBackground))
               }
               else -> {
                  previewItem.isSelected = true
                  if (!silent) {
                     publishSelection(previewItem, selectedBackground, 0f)
                  }
               }
            }
         }
      }
   }

   // Returns the scroll position that brings the item into view, or -1 if no scrolling is needed
   private fun computeScrollTarget(itemIndex: Int): Float {
      // The left edge of the previous item, never below scrollStart. With a step of 110, index 3
      // gives 220, so a list at 300 moves back to 220 and the previous item shows at the left.
      val rightNeedlePoint = max(((itemSize + itemOffset) * (itemIndex - 1)).toFloat(), scrollPanel.scrollStart().value())

      if (scrollPanel.scrollPosition().value() > rightNeedlePoint) {
         return rightNeedlePoint
      }

      // With the same numbers and a 500-wide panel, this gives 110 * 7 + 10 - 500 = 280. A list at
      // 200 moves to 280, which keeps the next item visible. The value is clamped to scrollEnd minus the width.
      val leftNeedlePoint = min(((itemSize + itemOffset) * (itemIndex + 2) + itemOffset - scrollPanel.width).toFloat(), scrollPanel.scrollEnd().value() - scrollPanel.width)

      if (scrollPanel.scrollPosition().value() < leftNeedlePoint) {
         return leftNeedlePoint
      }

      // The strip is already between both limits, so no scroll is needed.
      return -1f
   }

   private fun scrollToIndex(indexToScroll: Int) {
      // Aims at the item's centre, measured without the leading itemOffset. Index 4 with size 100
      // and offset 10 gives 4 * 110 + 50 = 490.
      scrollToPosition(indexToScroll * (itemOffset + itemSize) + itemSize / 2)
   }

   /**
    * Scrolls so the position sits at the strip's middle. A position inside the first half-width
    * needs no scroll, and one near the end clamps to scrollEnd minus the width. With width 500,
    * position 490 scrolls to 240.
    */
   private fun scrollToPosition(positionInPixels: Float) {
      val panelHalfWidth = scrollPanel.width / 2

      when {
         positionInPixels <= panelHalfWidth -> return
         positionInPixels >= scrollPanel.scrollEnd().value() - panelHalfWidth -> {
            scrollPanel.scrollTo(scrollPanel.scrollEnd().value() - scrollPanel.width, 0f, false)
         }
         else -> {
            scrollPanel.scrollTo(positionInPixels - panelHalfWidth, 0f, false)
         }
      }
   }

   private fun publishSelection(previewItem: GameMenuBackgroundItem, selectedBackground: Card, xOffset: Float) {
      // Sums the offsets of the panel, content panel, strip and item. It subtracts the current
      // scroll position, then adds half an offset, the arrow margin and the scroll delta passed
      // in.
      val x = x + contentPanel.x + previewItem.x + scrollPanel.x + itemOffset / 2 - scrollPanel.scrollPosition().value() +
         scene.getDimensionPixels(Dimens.brightness_dialog_bottom_arrow_margin_left).toFloat() + xOffset

      val y = y + contentPanel.y + previewItem.y + scrollPanel.y

      val area = RectF(x, y, x + previewItem.width, y + previewItem.height)

      // The field is updated before emitting, so subscribers reading selectedBackground see the
      // new card.
      this.selectedBackground = selectedBackground

      selectionSubject.onNext(Selection2(this.selectedBackground, area, xOffset != 0f))
   }

   /**
    * Reads both lateinit fields, so it must only run after show2 has set them.
    */
   private fun findSelectedIndex(): Int {
      // isFocusOnStart takes priority. Otherwise the selected background is used, falling back to
      // the first default one.
      if (backgroundsData.isFocusOnStart) {
         return 0
      }

      backgroundsData.backgrounds.forEachIndexed { i, it ->
         if (it.id == selectedBackground.id) {
            return i
         }
      }

      backgroundsData.backgrounds.forEachIndexed { i, it ->
         if (it.isDefault()) {
            return i
         }
      }

      return -1
   }

   /**
    * Both sprites use the left reflection texture at full strip height. The right one is placed at
    * the far edge and mirrored.
    */
   private fun addReflections() {
      val reflectionLeft = textureAtlasHolder.getResourceById("game_menu_backgrounds_reflect_left")

      val top = Sprite(0f, 0f, reflectionLeft.width, scrollPanel.height, reflectionLeft, scene .getBufferManager())
      top.setPositionX(scrollPanel.x)
      top.setPositionY(scrollPanel.y)


      val bottom = Sprite(0f, 0f, reflectionLeft.width, scrollPanel.height, reflectionLeft, scene .getBufferManager())
      bottom.setPositionX(scrollPanel.x + scrollPanel.width - bottom.width)
      bottom.setPositionY(scrollPanel.y)
      bottom.setMirrored(true)


      contentPanel.addChild(top)
      contentPanel.addChild(bottom)

   }

   fun isScrollable(): Boolean {
      return scrollPanel.isScrollable()
   }

   /**
    * True from a touch-down inside the panel until the next action 1, 3 or 4.
    */
   fun isTouchTracking(): Boolean {
      return touchDownPoint != null
   }

   fun show2(selectedBackground: Card, backgroundsData: BackgroundsData, isVipAccount: Boolean) {
      // Both fields must be set before populatePreviews, which reads them through
      // findSelectedIndex.
      this.backgroundsData = backgroundsData
      this.selectedBackground = selectedBackground
      populatePreviews(selectedBackground, vboManager, isVipAccount)
   }

   /**
    * Slides from the resting y (targetHeight minus the vertical margin minus panelHeight) back
    * down to screenHeight, the reverse of the show modifier.
    */
   override fun getHideModifier(): AnimationModifier {
      return VerticalSlideModifier(
         TransitionScene.Companion.getInstance(),
         targetHeight - scene .getDimensionPixels(Dimens.game_menu_panel_margin_vertical) - panelHeight,
         screenHeight
      )
   }

   override fun getShowModifier(): AnimationModifier {
      return VerticalSlideModifier(
         TransitionScene.Companion.getInstance(),
         screenHeight ,
         targetHeight
            - scene .getDimensionPixels(Dimens.game_menu_panel_margin_vertical) - panelHeight
      )
   }

   override fun canPlace(touchEvent: TouchEvent, touchAreaLocalX: Float, touchAreaLocalY: Float): Boolean {
      // If the menu is not shown
      if (!isShown()) {
         return false
      }

      // Remember where a touch went down inside the panel; forget it on actions 1, 3 and 4
      when (touchEvent.getAction()) {
         0 -> if (contains(touchEvent.getX(), touchEvent.getY())) {
            touchDownPoint = PointF(touchEvent.getX(), touchEvent.getY())
         }
         1,
         3,
         4 -> touchDownPoint = null
      }

      // Shifts the local coordinates into the strip's space before forwarding.
      return scrollPanel.canPlace(touchEvent, touchAreaLocalX - scrollPanel.x, touchAreaLocalY - scrollPanel.y)
   }

   private class ScrollModifierListener(
      private val position: Float,
      private val picker: BackgroundPickerPanel ,
      private val silent: Boolean,
      private val item: GameMenuBackgroundItem,

      private val background: Card
   ) :  IModifier.IModifierListener<SceneEntity> {
      /**
       * Scrolls only when position is not negative, then publishes unless silent. A position of -1
       * publishes with a delta of 0, and otherwise the delta returned by scrollTo is used.
       */
      override fun f(pModifier: IModifier<SceneEntity>, pItem: SceneEntity) {
         var xOffset = PointF()
         if (position >= 0) {
            xOffset =  picker.scrollPanel .scrollTo(position, 0f, false)
         }
         if (!silent) {
            picker.publishSelection(item, background, if (position != -1f) xOffset.x else 0f)
         }
      }

      /**
       * Does nothing.
       */
      override fun b(pModifier: IModifier<SceneEntity>, pItem: SceneEntity) {}
   }

   private class ThrottledSelector(
      item: GameMenuBackgroundItem,
      private val picker: BackgroundPickerPanel,
      private val background: Card
   ) : TapListener(item) {

      override fun onTap() {
         // Ignore taps that come within a second of the last handled one
         val now = System.currentTimeMillis()
         // With taps at 5000 and 5600 ms, the second is ignored, while one at 6000 ms passes.
         // Ignored taps do not reset the timer.
         if (now - picker.lastEmitTime < 1000) {
            return
         }

         picker.scene.post(Runnable { picker.scrollToBackground(background) })
         picker.lastEmitTime = now
      }

   }
}
