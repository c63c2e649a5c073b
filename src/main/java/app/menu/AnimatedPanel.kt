/*
 * Gives subclasses a rectangle panel that animates in and out through optional show and hide
 * modifiers. show and hide raise a showing or hiding flag so that repeated calls are ignored, and
 * they finish at once when nothing needs to change or no modifier is given. Otherwise they
 * register the modifier on each target entity and run onShow or onHide and the callback when it
 * finishes. When a modifier is used, isActive changes only when that modifier finishes, through
 * the listener added in runShowHideModifier. A show that arrives during a hide clears the target
 * entities' modifiers before it starts.
 */
package app.menu

import app.ui.dialog.ElementBuilderScene
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.primitive.Rectangle
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.modifier.IModifier

abstract class AnimatedPanel(
    x: Float, y: Float, width: Float, height: Float,
    val scene: ElementBuilderScene,
    vertexBufferObjectManager: VertexBufferObjectManager
) : Rectangle(x, y, width, height, vertexBufferObjectManager) {

    companion object {
        @JvmStatic
        val SHOW_HIDE_DURATION: Float = 0.25f
    }

    /**
     * True after a show has completed and false after a hide has completed; onAreaTouched reads
     * it, so a panel that is hidden or still animating in takes no touches.
     */
    var isActive: Boolean = false
        private set
    private var hiding: Boolean = false
    private var showing: Boolean = false

    /**
     * Entities that receive the show and hide modifier, by default the panel itself; the same
     * modifier instance is registered on each entity in this list.
     */
    protected open val showHideModifierTargetList: List<IEntity> get() = arrayListOf(this)
    protected open val hideModifier: IEntityModifier? get() = null
    protected open val showModifier: IEntityModifier? get() = null
    protected open fun onHide() {}
    protected open fun onShow() {}

    /**
     * The touch is consumed only while active and only if the event's coordinates fall inside this
     * rectangle.
     */
    override fun onAreaTouched(
        touchEvent: TouchEvent,
        touchAreaLocalX: Float, touchAreaLocalY: Float,
    ): Boolean = isActive && contains(touchEvent.x, touchEvent.y)

    fun hide() {
        hide(null)
    }

    fun show() {
        show(null)
    }

    fun hide(onHiddenCallback: Runnable?) {
        // A second hide during a running hide returns without running its callback.
        if (hiding) return
        hiding = true

        // Already inactive: the callback runs at once and the panel state stays unchanged.
        if (!isActive) {
            hiding = false
            onHiddenCallback?.run()
            return
        }

        // The getter is read once, so the instance that gets the listener is the same one that
        // gets registered.
        val hideModifier: IEntityModifier? = this.hideModifier
        if (hideModifier == null) {
            hiding = false
            isActive = false
            onHide()
            onHiddenCallback?.run()
            return
        }

        hideModifier.addModifierListener(object : IModifier.IModifierListener<IEntity> {
            override fun onModifierStarted(pModifier: IModifier<IEntity>?, pItem: IEntity?) {
            }

            // isActive is not changed here; the listener added in runShowHideModifier sets it to
            // false.
            override fun onModifierFinished(pModifier: IModifier<IEntity>?, pItem: IEntity?) {
                hiding = false
                onHide()
                if (onHiddenCallback != null) {
                    onHiddenCallback.run()
                }
            }
        })
        runShowHideModifier(hideModifier, false)
    }

    fun show(onShownCallback: Runnable?) {
        // A second show during a running show returns without running its callback.
        if (showing) return
        showing = true

        // Already shown and not hiding, so the callback runs at once.
        if (isActive && !hiding) {
            showing = false
            onShownCallback?.run()
            return
        }

        // A running hide is stopped so that it cannot finish after this show.
        if (hiding) {
            hiding = false
            for (entity in showHideModifierTargetList) {
                entity.clearEntityModifiers()
            }
        }

        val showModifier: IEntityModifier? = this.showModifier
        if (showModifier == null) {
            showing = false
            isActive = true
            onShow()
            onShownCallback?.run()
            return
        }

        showModifier.addModifierListener(object : IModifier.IModifierListener<IEntity> {
            override fun onModifierStarted(pModifier: IModifier<IEntity>?, pItem: IEntity?) {
            }

            override fun onModifierFinished(pModifier: IModifier<IEntity>?,
                                            pItem: IEntity?) {
                // isActive becomes true through the listener added in runShowHideModifier, not
                // here.
                showing = false
                onShow()
                onShownCallback?.run()
            }
        })
        runShowHideModifier(showModifier, true)
    }

    /**
     * Clears any modifier already on each target before registering the new one, so a running show
     * or hide on that entity stops.
     */
    private fun runShowHideModifier(
        modifier: IEntityModifier, isShowModifier: Boolean,
    ) {
        modifier.addModifierListener(object : IModifier.IModifierListener<IEntity> {
            override fun onModifierStarted(pModifier: IModifier<IEntity>?, pItem: IEntity?) {
            }

            override fun onModifierFinished(pModifier: IModifier<IEntity>?, pItem: IEntity?) {
                // Sets isActive to true for a show and to false for a hide.
                isActive = isShowModifier
            }
        })

        for (entity in showHideModifierTargetList) {
            entity.clearEntityModifiers()
            entity.registerEntityModifier(modifier)
        }
    }
}
