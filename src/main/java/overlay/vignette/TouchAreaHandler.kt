/*
 * A contract for hit-testing a touch event and separately handling it.
 */
package overlay.vignette

import org.andengine.input.touch.TouchEvent

interface TouchAreaHandler {
    fun contains(event: TouchEvent): Boolean
    fun onGenericTouchEvent(event: TouchEvent): Boolean
}
